/*
 * Builds the settings screen from the preferences XML and turns preference changes into actions. A
 * change listener, registered after the screen is built, maps each changed key to a flag on the
 * hosting SettingsActivity. It also switches which minutes slider is visible when the speed clock
 * is toggled, and plays the newly chosen sound theme. The listener is kept in a field and removed
 * again in onDestroyView.
 */
package se.telrolor.sbgfclock.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import se.telrolor.sbgfclock.R;
import se.telrolor.sbgfclock.sound.SoundPlayerInstance;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Kept as a field because SharedPreferences holds registered listeners only weakly; a lambda
     * held nowhere else could be garbage-collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // Run once up front so slider visibility matches the stored speed_clock value before any
        // change arrives.
        changedSpeedClock();

        // The cast requires the host to be SettingsActivity; any other host throws
        // ClassCastException here.
        SettingsActivity settingsActivity = (SettingsActivity) requireActivity();

        // Set listener for keeping track of which prefs have changed
        preferenceChangeListener = (pref, key) -> {
            switch(key) {
                case "clock_delay_seconds":
                    // Reset clock with new delay setting
                    settingsActivity.changedDelay();
                    break;
                case "clock_mins_per_point":
                case "clock_match_length":
                    // Reset clock with new clock time
                    settingsActivity.changedClock();
                    break;
                // Toggling speed_clock first updates which slider is visible, then falls into the
                // next case so the activity's speed-clock flag is set as well.
                case "speed_clock": // let fall through
                    // Change default clock length
                    changedSpeedClock();
                case "speed_clock_minutes":
                    settingsActivity.changedSpeedClock();
                    break;
                case "theme_sound":
                    // Choose the soundfile to use
                    changedSound();
                    break;
            }
        };

        // The listener is registered only when the screen has a SharedPreferences instance; with
        // null, no changes are tracked.
        SharedPreferences prefs = this.getPreferenceScreen().getSharedPreferences();
        if(prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = requireContext();

        // Unregister the preference change listener
        PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Change default match length.
     * Speed clock overrides this settings.
     */
    private void changedSpeedClock() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // Defaults to false, so with no stored value the per-point slider shows and the speed
        // slider is hidden.
        boolean useSpeedClock = sharedPref.getBoolean("speed_clock", false);

        // findPreference returns null if the key is absent from the XML; the checks below then
        // skip that slider.
        SeekBarPreference prefMinsPerPoint = findPreference("clock_mins_per_point");
        SeekBarPreference prefSpeedMins = findPreference("speed_clock_minutes");

        // One of "clock_mins_per_point" and "speed_clock_minutes" always show.
        // Never both.
        if(prefMinsPerPoint != null) { prefMinsPerPoint.setVisible(!useSpeedClock); };
        if(prefSpeedMins != null) { prefSpeedMins.setVisible(useSpeedClock); };
    }

    /**
     * Change a new soundfile
     */
    private void changedSound() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Reads the value the change just stored and hands it to the shared sound player, so
        // choosing a theme plays it at once.
        String newSoundfile = sharedPref.getString("theme_sound", null);

        SoundPlayerInstance.getInstance().playSound(newSoundfile);
    }
}
