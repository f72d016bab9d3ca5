/*
 * Wraps one private SharedPreferences file that holds both clocks' stored seconds and both
 * players' scores, with a typed getter and setter for each value. The clock getters return -1 when
 * nothing is stored, and the score getters return 0. Every setter writes through apply(), so the
 * change shows in memory at once and reaches disk in the background. The class also defines the
 * intent extra keys used for PauseActivity's score result.
 */
package se.telrolor.sbgfclock;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String SHARED_PREFS = "sharedprefs";
    private static final String TOP_CLOCK = "topClockSecs";
    private static final String BTM_CLOCK = "btmClockSecs";
    private static final String TOP_SCORE = "topScore";
    private static final String BTM_SCORE = "btmScore";

    public static final String KEY_SCORE_TARGET = "scoreTarget";
    public static final String KEY_SCORE_VALUE = "scoreValue";
    public static final String KEY_SCORE_TYPE = "scoreType";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * get a value from shared preferences
     * @param context the application context
     * @return the stored value, or -1 if none is stored
     */
    public static int getTopClock(Context context) {
        return getPrefs(context).getInt(TOP_CLOCK, -1);
    }
    public static int getBtmClock(Context context) {
        return getPrefs(context).getInt(BTM_CLOCK, -1);
    }

    public static int getTopScore(Context context) {
        // Scores default to 0, unlike the clocks, so PauseActivity treats an unsaved score as no
        // score yet.
        return getPrefs(context).getInt(TOP_SCORE, 0);
    }

    public static int getBtmScore(Context context) {
        return getPrefs(context).getInt(BTM_SCORE, 0);
    }

    public static void setTopClock(Context context, int value) {
        getPrefs(context).edit().putInt(TOP_CLOCK, value).apply();
    }

    public static void setBtmClock(Context context, int value) {
        getPrefs(context).edit().putInt(BTM_CLOCK, value).apply();
    }

    public static void setTopScore(Context context, int value) {
        getPrefs(context).edit().putInt(TOP_SCORE, value).apply();
    }

    public static void setBtmScore(Context context, int value) {
        getPrefs(context).edit().putInt(BTM_SCORE, value).apply();
    }

    /**
     * One editor and a single apply make all four values change together, instead of four separate
     * writes.
     */
    public static void setAll(Context context, int topClock, int btmClock, int topScore, int btmScore) {
        SharedPreferences sharedPreferences = getPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TOP_CLOCK, topClock);
        editor.putInt(BTM_CLOCK, btmClock);
        editor.putInt(TOP_SCORE, topScore);
        editor.putInt(BTM_SCORE, btmScore);
        editor.apply();
    }
}
