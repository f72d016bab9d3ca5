/*
 * Opens the settings screen from the main screen's third centre button and changes preferences
 * through their objects, as the widgets would. Each test then leaves with a back press and hands
 * the result to the main screen through Driver.back. The checks cover what the main screen shows
 * or what the settings screen did: clocks, delays, theme colours, sound playback and the saved
 * log.
 */
package se.telrolor.sbgfclock.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.telrolor.sbgfclock.Driver.text;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import se.telrolor.sbgfclock.ClockAction;
import se.telrolor.sbgfclock.Driver;
import se.telrolor.sbgfclock.MainActivity;
import se.telrolor.sbgfclock.R;
import se.telrolor.sbgfclock.sound.SoundPlayerInstance;

@RunWith(Driver.Runner.class)
public class SettingsActivityTest {

    /**
     * The settings fragment sits in layoutSettings; the cast assumes it is a
     * PreferenceFragmentCompat.
     */
    private static PreferenceFragmentCompat fragment(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.layoutSettings);
    }

    /**
     * The caller's type argument picks the preference type, unchecked; an unknown key gives null.
     */
    private <T extends androidx.preference.Preference> T pref(SettingsActivity settings,
                                                               String key) {
        return fragment(settings).findPreference(key);
    }

    /**
     * The back press ends the settings screen with its result, which Driver.back passes to the
     * main screen before resuming it.
     */
    private static void leave(ActivityController<MainActivity> main, SettingsActivity settings) {
        settings.onBackPressed();
        Driver.back(main, settings);
    }

    /**
     * A new match length and minutes per point rebuild both clocks and clear the statistics.
     */
    @Test
    public void clockSettingsRebuildTheClocks() {
        ActivityController<MainActivity> main = Driver.launch();
        // Bottom runs 3 s, still inside its delay, so there are recorded actions for the rebuild
        // to clear.
        Driver.tap(main.get(), R.id.topLayout, 3);
        SettingsActivity settings = Driver.open(main, Driver.SETTINGS, SettingsActivity.class);
        assertEquals("BG-klocka v1.10", text(settings, R.id.appInfo));
        this.<SeekBarPreference>pref(settings, "clock_match_length").setValue(7);
        this.<SeekBarPreference>pref(settings, "clock_mins_per_point").setValue(3);
        leave(main, settings);

        // 7 points at 3 minutes each give 21:00 on both sides, and the recorded actions drop to
        // one.
        assertEquals("21:00", text(main.get(), R.id.topClock));
        assertEquals("21:00", text(main.get(), R.id.btmClock));
        assertEquals(1, ClockAction.getActions().size());
    }

    /**
     * The speed clock swaps minutes per point for its own minutes and sets both clocks to them;
     * a new delay shows on both sides without touching the clocks; a theme colours both sides.
     */
    @Test
    public void speedClockDelayAndTheme() {
        ActivityController<MainActivity> main = Driver.launch();
        SettingsActivity settings = Driver.open(main, Driver.SETTINGS, SettingsActivity.class);
        // Until the speed clock is on, only minutes per point is visible; checking the switch
        // swaps the two.
        assertTrue(pref(settings, "clock_mins_per_point").isVisible());
        assertFalse(pref(settings, "speed_clock_minutes").isVisible());
        this.<SwitchPreferenceCompat>pref(settings, "speed_clock").setChecked(true);
        assertFalse(pref(settings, "clock_mins_per_point").isVisible());
        assertTrue(pref(settings, "speed_clock_minutes").isVisible());
        leave(main, settings);
        // This text is read untrimmed, so the speed clock's 5:00 keeps its leading space.
        assertEquals(" 5:00", ((TextView) main.get().findViewById(R.id.topClock)).getText());

        // Bottom runs 13 s under the old 12 s delay, so 1 s comes off its clock, giving 4:59; the
        // new 7 s delay leaves that as it is.
        Driver.tap(main.get(), R.id.topLayout, 13);
        settings = Driver.open(main, Driver.SETTINGS, SettingsActivity.class);
        this.<SeekBarPreference>pref(settings, "clock_delay_seconds").setValue(7);
        this.<ListPreference>pref(settings, "theme_color").setValue("theme_red");
        leave(main, settings);
        assertEquals("7", text(main.get(), R.id.topDelay));
        assertEquals("7", text(main.get(), R.id.btmDelay));
        assertEquals("4:59", text(main.get(), R.id.btmClock));
        int lightRed = main.get().getColor(R.color.theme_light_red);
        // theme_red gives each score's GradientDrawable background the light red colour.
        for (int id : new int[]{R.id.topScore, R.id.btmScore}) {
            ColorStateList color = ((GradientDrawable) main.get().findViewById(id).getBackground()).getColor();
            assertEquals(lightRed, color.getDefaultColor());
        }
    }

    /**
     * A newly chosen sound plays once its sample has loaded, not while the load is still queued.
     * Robolectric never reports such a load, so the test calls the pool's listener as a device
     * would.
     */
    @Test
    public void newSoundPlaysOnceLoaded() {
        ActivityController<MainActivity> main = Driver.launch();
        // The pool, its shadow's load listener and the shadow's list of played sounds are private
        // fields, read by reflection. The list is fetched once and checked later as it fills.
        SoundPool pool = ReflectionHelpers.getField(SoundPlayerInstance.getInstance(), "soundPool");
        ShadowSoundPool shadow = shadowOf(pool);
        SoundPool.OnLoadCompleteListener listener = ReflectionHelpers.getField(shadow, "listener");
        List<?> played = ReflectionHelpers.getField(shadow, "playedSounds");
        // Completes the load started at launch, so the count below starts from a finished load;
        // this plays nothing.
        listener.onLoadComplete(pool, 0, 0);

        SettingsActivity settings = Driver.open(main, Driver.SETTINGS, SettingsActivity.class);
        // Choosing pip.ogg queues its load; nothing plays until the listener reports it loaded,
        // and then one sound plays.
        this.<ListPreference>pref(settings, "theme_sound").setValue("pip.ogg");
        assertEquals(0, played.size());
        listener.onLoadComplete(pool, 0, 0);
        assertEquals(1, played.size());
    }

    /**
     * The save-log button writes this app's log lines to a file and names it in a toast.
     */
    @Test
    public void savesTheLogFile() throws Exception {
        ActivityController<MainActivity> main = Driver.launch();
        SettingsActivity settings = Driver.open(main, Driver.SETTINGS, SettingsActivity.class);
        // One line carries the app's tag and one another tag, so the file can be checked to keep
        // only the first.
        Log.i(MainActivity.TAG, "logged by the app");
        Log.i("SomeOtherTag", "not the app's");
        settings.findViewById(R.id.btnSaveLogfile).performClick();

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Loggfil skapad: "));
        // The toast's prefix, "Loggfil skapad: ", is 16 characters long, so the path starts at
        // index 16.
        String log = new String(Files.readAllBytes(Paths.get(toast.substring(16))));
        assertTrue(log, log.contains("I/" + MainActivity.TAG + ": logged by the app"));
        assertFalse(log, log.contains("not the app's"));
    }
}
