package se.telrolor.sbgfclock;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * Static helpers for the scoreboard charts and the settings screen.
 */
public class Util {
    /**
     * Seconds per y-axis step, smallest first; at most MAX_STEPS steps cover the range.
     */
    private static final int[] STEPS_SECS = {1, 2, 5, 10, 15, 30, 60};
    private static final int MAX_STEPS = 10;

    /**
     * Up to MAX_FIXED_BARS bar groups get a fixed width; more get a fixed gap and share the
     * plot's width. Sizes are in dp.
     */
    private static final int MAX_FIXED_BARS = 8;
    private static final float BAR_GROUP_WIDTH_DP = 40f;
    private static final float BAR_GAP_DP = 6f;
    private static final float PLOT_MIN_HEIGHT_DP = 200f;
    private static final float PLOT_HEIGHT_PER_BAR_DP = 20f;
    private static final float PLOT_MAX_HEIGHT_DP = 480f;

    private static final String LOG_FILE_NAME = "bgclock-log.txt";

    private Util() {
    }

    /**
     * The screen's size in pixels, width as x and height as y.
     */
    public static Point getDisplayDimensions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The colours of the given colour resources, in the same order.
     */
    public static int[] colorsFromResIds(Context context, int... resIds) {
        int[] colors = new int[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            colors[i] = ContextCompat.getColor(context, resIds[i]);
        }
        return colors;
    }

    /**
     * The smallest step in seconds whose MAX_STEPS steps reach maxSecs, or whole minutes past
     * those. Example: 95 s takes 10 s steps, 700 s takes 2 min. Never 0.
     */
    public static int stepValueFromMaxTime(int maxSecs) {
        for (int step : STEPS_SECS) {
            if (maxSecs <= step * MAX_STEPS) {
                return step;
            }
        }
        return (maxSecs / MAX_STEPS / 60 + 1) * 60;
    }

    /**
     * How bar groups are sized: type 0 takes value as a fixed group width, any other type as a
     * fixed gap between groups. insetLeft keeps the first group clear of the plot's edge.
     */
    public static class BarSize {
        private final float type;
        private final float value;
        private final float insetLeft;

        BarSize(float type, float value, float insetLeft) {
            this.type = type;
            this.value = value;
            this.insetLeft = insetLeft;
        }

        public float type() {
            return type;
        }

        public float value() {
            return value;
        }

        public float insetLeft() {
            return insetLeft;
        }
    }

    public static BarSize calcBar(int bars) {
        if (bars <= MAX_FIXED_BARS) {
            return new BarSize(0f, BAR_GROUP_WIDTH_DP, BAR_GROUP_WIDTH_DP / 2);
        }
        return new BarSize(1f, BAR_GAP_DP, BAR_GAP_DP);
    }

    /**
     * The plot's height in dp, growing with the bar groups up to PLOT_MAX_HEIGHT_DP; with no
     * groups 0, which keeps the layout's height.
     */
    public static float calcPlotHeight(int bars) {
        if (bars <= 0) {
            return 0f;
        }
        return Math.min(PLOT_MAX_HEIGHT_DP, PLOT_MIN_HEIGHT_DP + bars * PLOT_HEIGHT_PER_BAR_DP);
    }

    /**
     * Dumps this app's log lines (tag MainActivity.TAG) into a file in the app's files folder with
     * the device's logcat tool. Returns the file's path, or null when logcat did not succeed.
     */
    public static String writeLogToFile(Context context) throws IOException, InterruptedException {
        File logFile = new File(context.getFilesDir(), LOG_FILE_NAME);
        Process process = new ProcessBuilder("logcat", "-d", "-f", logFile.getAbsolutePath(),
                MainActivity.TAG + ":V", "*:S").start();
        return process.waitFor() == 0 ? logFile.getAbsolutePath() : null;
    }
}
