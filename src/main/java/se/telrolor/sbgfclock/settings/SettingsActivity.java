/*
 * Hosts SettingsFragment and reports back to the caller which groups of settings were changed. The
 * fragment calls changedDelay, changedClock or changedSpeedClock as preferences change; each only
 * raises a flag. On back press the three flags go into the result Intent under the KEY_ constants
 * with RESULT_OK. saveLogfile writes the app log through Util and reports the outcome in a toast.
 */
package se.telrolor.sbgfclock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;

import se.telrolor.sbgfclock.BuildConfig;
import se.telrolor.sbgfclock.R;
import se.telrolor.sbgfclock.Util;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Extra names for the result Intent; the caller reads the boolean flags under these keys.
     */
    public static final String KEY_DELAY_CHANGED = "delayChanged";
    public static final String KEY_CLOCK_CHANGED = "clockChanged";
    public static final String KEY_SPEEDCLOCK_CHANGED = "speedClockChanged";

    /**
     * Flags only go from false to true within one activity instance and are never reset.
     */
    private boolean changedDelay = false;
    private boolean changedClock = false;
    private boolean changedSpeedClock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TextView tvAppInfo = findViewById(R.id.appInfo);
        tvAppInfo.setText(String.format("%s v%s", getString(R.string.app_name), BuildConfig.VERSION_NAME));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace keeps a single settings fragment in the container, also when the activity is
        // recreated and the manager has restored an earlier one.
        ft.replace(R.id.layoutSettings, new SettingsFragment()).commit();
    }

    public void changedDelay() {
        changedDelay = true;
    }

    public void changedSpeedClock() {
        changedSpeedClock = true;
    }

    public void changedClock() {
        changedClock = true;
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller receives the flags; RESULT_OK is sent
        // even when no flag is set.
        Intent data = new Intent();
        data.putExtra(KEY_DELAY_CHANGED, changedDelay);
        data.putExtra(KEY_CLOCK_CHANGED, changedClock);
        data.putExtra(KEY_SPEEDCLOCK_CHANGED, changedSpeedClock);
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    /**
     * Takes a View so it fits the click-handler signature. A null path from Util.writeLogToFile
     * counts as failure.
     */
    public void saveLogfile(View v) {
        try {
            String logfilePath = Util.writeLogToFile(this);
            // Starts with the failure text and is replaced only when a path comes back. Exceptions
            // are printed and show the failure text.
            CharSequence msg = "Misslyckades spara loggfil.";
            if(logfilePath != null) {
                msg = "Loggfil skapad: " + logfilePath;
            }
            Toast.makeText(this,msg, Toast.LENGTH_LONG).show();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            // Restores the thread's interrupt status, which catching InterruptedException clears.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Toast.makeText(this, "Misslyckades spara loggfil.", Toast.LENGTH_LONG).show();
        }
    }
}
