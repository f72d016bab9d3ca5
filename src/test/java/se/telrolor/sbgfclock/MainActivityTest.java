/*
 * Launches the app through Driver under Driver.Runner, so idling the main looper for some seconds
 * counts as time on the running clock, then reads the clock, delay and score texts. Driver.text
 * trims, so padded clock texts compare without their leading space.
 */
package se.telrolor.sbgfclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.telrolor.sbgfclock.Driver.tap;
import static se.telrolor.sbgfclock.Driver.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(Driver.Runner.class)
public class MainActivityTest {

    /**
     * The app's start: the launcher opens the main screen, drawn to target/main.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsWithClocksFromTheSettings() throws IOException {
        // 26:00 and a 12-second delay are what the unchanged settings give, and nothing has run
        // yet.
        MainActivity main = Driver.launch().get();
        assertEquals("26:00", text(main, R.id.topClock));
        assertEquals("26:00", text(main, R.id.btmClock));
        assertEquals("12", text(main, R.id.topDelay));
        assertEquals("12", text(main, R.id.btmDelay));
        assertEquals("0", text(main, R.id.topScore));
        assertEquals("0", text(main, R.id.btmScore));

        View screen = main.getWindow().getDecorView();
        // Native graphics mode makes draw paint real pixels into a bitmap of the decor view's
        // laid-out size; FileOutputStream throws if the target folder does not exist.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A tap on a side runs the other clock, its delay first; the waiting side's taps are
     * ignored.
     */
    @Test
    public void tapsHandTheTurnOver() {
        MainActivity main = Driver.launch().get();
        // Bottom's tap starts top's turn; the 12 s wait uses up exactly top's delay, so the delay
        // reads 0 and the clock is still 26:00.
        tap(main, R.id.btmLayout, 12);
        assertTrue(main.findViewById(R.id.topLayout).isSelected());
        assertEquals("0", text(main, R.id.topDelay));
        assertEquals("26:00", text(main, R.id.topClock));

        // Bottom taps again while top runs: the tap is ignored, and the 2 s pass off top's clock,
        // 26:00 to 25:58.
        tap(main, R.id.btmLayout, 2);
        assertTrue(main.findViewById(R.id.topLayout).isSelected());
        assertEquals("25:58", text(main, R.id.topClock));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btmDelay).getVisibility());

        tap(main, R.id.topLayout, 0);
        assertFalse(main.findViewById(R.id.topLayout).isSelected());
        assertTrue(main.findViewById(R.id.btmLayout).isSelected());
        assertEquals("12", text(main, R.id.btmDelay));
    }

    /**
     * Leaving and starting the app again shows the same clocks and scores.
     */
    @Test
    public void keepsClocksAndScoresAcrossARestart() {
        ActivityController<MainActivity> first = Driver.launch();
        // Top's tap runs bottom for 20 s, 12 of delay and 8 off the clock, which gives 25:52; one
        // cube press and then a bottom single score 2.
        tap(first.get(), R.id.topLayout, 20);
        Driver.score(first, 1, R.id.btn_btm_win_single);
        first.pause().stop().destroy();

        // Driver.launch clears the recorded actions, so the clocks and scores shown come from what
        // the app stored before it was destroyed.
        MainActivity again = Driver.launch().get();
        assertEquals("25:52", text(again, R.id.btmClock));
        assertEquals("26:00", text(again, R.id.topClock));
        assertEquals("2", text(again, R.id.btmScore));
        assertEquals("0", text(again, R.id.topScore));
    }
}
