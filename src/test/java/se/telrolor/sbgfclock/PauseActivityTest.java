/*
 * Covers the pause screen, opened from the main screen's first centre button and closed through
 * Driver.back so the main screen gets its result. Some settings are written to the default
 * preferences before launch so the app starts with them. Confirmation dialogs are answered through
 * the latest dialog Robolectric has recorded.
 */
package se.telrolor.sbgfclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.telrolor.sbgfclock.Driver.tap;
import static se.telrolor.sbgfclock.Driver.text;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(Driver.Runner.class)
public class PauseActivityTest {

    /**
     * commit writes synchronously, so the values are in place before Driver.launch reads them.
     */
    private static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Needs a dialog to be showing; with none, getLatestDialog gives null and the click throws.
     * Idling lets the work the button posts run before the checks.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cube doubles up to 64 and wraps to 1, relabelling the wins; a win adds its points
     * to that side and the return button adds nothing.
     */
    @Test
    public void scoresAGameWithTheCube() {
        ActivityController<MainActivity> main = Driver.launch();
        // 5 s is inside top's 12 s delay, so top's clock still shows 26:00.
        tap(main.get(), R.id.btmLayout, 5);
        PauseActivity pause = Driver.open(main, Driver.PAUSE, PauseActivity.class);
        assertEquals("26:00", text(main.get(), R.id.topClock));
        // With no game scored yet, the scoreboard button is disabled.
        assertFalse(pause.findViewById(R.id.btn_score_board).isEnabled());
        pause.findViewById(R.id.btn_return).performClick();
        Driver.back(main, pause);
        assertEquals("0", text(main.get(), R.id.topScore));

        pause = Driver.open(main, Driver.PAUSE, PauseActivity.class);
        // From 1 the cube goes 2, 4, 8, 16, 32, 64, and the seventh press wraps it to 1, so a
        // gammon shows 2.
        for (int i = 0; i < 7; i++) {
            pause.findViewById(R.id.btn_top_cube).performClick();
        }
        assertEquals("Gammon 2", text(pause, R.id.btn_top_win_gammon));
        // Two more presses reach 4: a single is worth 4, a backgammon 12 and a gammon 8, which top
        // then scores.
        pause.findViewById(R.id.btn_top_cube).performClick();
        pause.findViewById(R.id.btn_top_cube).performClick();
        assertEquals("Enkel 4", text(pause, R.id.btn_btm_win_single));
        assertEquals("Backgammon 12", text(pause, R.id.btn_btm_win_bg));
        pause.findViewById(R.id.btn_top_win_gammon).performClick();
        Driver.back(main, pause);

        assertEquals("8", text(main.get(), R.id.topScore));
        assertEquals("0", text(main.get(), R.id.btmScore));
        assertEquals(8, Prefs.getTopScore(main.get()));
    }

    /**
     * Reaching the match length offers a reset, which zeroes the scores and restores the
     * clocks.
     */
    @Test
    public void matchOverResetsScoresAndClocks() {
        // With match length 3 the clocks start at 6:00 instead of 26:00.
        settings().edit().putInt("clock_match_length", 3).commit();
        ActivityController<MainActivity> main = Driver.launch();
        // Top runs 20 s, 12 of delay and 8 off the clock, leaving 5:52. The gammon's 2 points stay
        // below 3, so no dialog opens yet.
        tap(main.get(), R.id.btmLayout, 20);
        Driver.score(main, 0, R.id.btn_btm_win_gammon);
        assertEquals("2", text(main.get(), R.id.btmScore));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The single brings bottom to 3, the match length, which opens the reset dialog. The clock
        // is read without trimming, so its leading space is part of the text.
        Driver.score(main, 0, R.id.btn_btm_win_single);
        assertEquals("3", text(main.get(), R.id.btmScore));
        assertEquals(" 5:52", ((TextView) main.get().findViewById(R.id.topClock)).getText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(main.get(), R.id.btmScore));
        assertEquals(" 6:00", ((TextView) main.get().findViewById(R.id.topClock)).getText());
        assertEquals(0, Prefs.getBtmScore(main.get()));
        assertTrue(ClockAction.getActions().isEmpty());
    }

    /**
     * The reset button asks first; its cancel keeps clocks and scores and lets play go on.
     */
    @Test
    public void resetAsksFirst() {
        ActivityController<MainActivity> main = Driver.launch();
        // Top scores 1, then top's tap runs bottom for 14 s, 12 of delay and 2 off, giving 25:58.
        // Pressing reset stops the running clock while the dialog asks.
        Driver.score(main, 0, R.id.btn_top_win_single);
        tap(main.get(), R.id.topLayout, 14);
        Driver.press(main.get(), Driver.RESET);
        assertFalse(main.get().findViewById(R.id.btmLayout).isSelected());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", text(main.get(), R.id.topScore));
        assertEquals("25:58", text(main.get(), R.id.btmClock));
        // After the cancel, play goes on: top runs 13 s, 12 of delay and 1 off, giving 25:59.
        tap(main.get(), R.id.btmLayout, 13);
        assertEquals("25:59", text(main.get(), R.id.topClock));

        Driver.press(main.get(), Driver.RESET);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(main.get(), R.id.topScore));
        assertEquals("26:00", text(main.get(), R.id.topClock));
        assertEquals("26:00", text(main.get(), R.id.btmClock));
    }

    /**
     * Without the scoreboard the pause screen shows both players the same quote.
     */
    @Test
    public void pauseWithoutScoreboardShowsAQuote() {
        settings().edit().putBoolean("score_board", false).commit();
        ActivityController<MainActivity> main = Driver.launch();
        PauseActivity pause = Driver.open(main, Driver.PAUSE, PauseActivity.class);
        String quote = text(pause, R.id.top_quote);
        assertEquals(quote, text(pause, R.id.btm_quote));
        String[] quotes = pause.getResources().getStringArray(R.array.backgammon_quotes);
        assertTrue(Arrays.asList(quotes).contains(quote));
        // Return finishes the pause screen itself; no Driver.back is needed to check that.
        pause.findViewById(R.id.btn_return).performClick();
        assertTrue(pause.isFinishing());
    }
}
