/*
 * Runs a two-player game clock with a per-move delay. Tapping one half of the screen stops that
 * side and starts a CountDownTimer for the other, which counts the delay down first and then that
 * player's remaining seconds. The static state in ClockAction decides which side may be tapped,
 * and its action log is stamped on taps, pauses, resumes, settings and scores. Remaining seconds
 * and both scores are saved to Prefs on pause, after a score and on reset, and read back in
 * onCreate. The pause and settings screens return through result launchers: a returned score is
 * added to one side and can end the match once it reaches the preferred match length, while
 * changed clock or delay settings rebuild the clocks.
 */
package se.telrolor.sbgfclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.preference.PreferenceManager;

import java.util.Locale;

import se.telrolor.sbgfclock.settings.SettingsActivity;
import se.telrolor.sbgfclock.sound.SoundPlayerInstance;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "bgclock-logfilter";

    /**
     * Each half of the screen is one layout and also the tap target that hands the move to the
     * opposite clock.
     */
    RelativeLayout topLayout;
    RelativeLayout btmLayout;

    TextView topClock;
    TextView topScore;
    TextView topDelay;

    TextView btmClock;
    TextView btmScore;
    TextView btmDelay;

    /**
     * Remaining seconds per side, -1 until onCreate loads saved values or builds them from the
     * preferences.
     */
    private int mTopClockSecs = -1;
    private int mBtmClockSecs = -1;
    /**
     * Delay seconds left in the current move, refilled to prefDelay by stopClock on every switch,
     * pause or reset.
     */
    private int mTopDelay = -1;
    private int mBtmDelay = -1;
    private int mTopScore = 0;
    private int mBtmScore = 0;
    private int prefDelay = -1;
    /**
     * Lets runClock skip the onTick that CountDownTimer delivers right at start, so the first
     * second comes off one second after the tap.
     */
    boolean mFirstTickDone = false;
    CountDownTimer mCountDownTimer;


    /**
     * Name read from the theme_color preference and used as the key into the three colour maps;
     * stays null until a non-empty value is read.
     */
    private String colorTheme = null;
    private ArrayMap<String, Integer> themeColors;
    private ArrayMap<String, Integer> themeLightColors;
    private ArrayMap<String, Integer> themeDarkColors;


    // Record user's click.
    private final View.OnClickListener mClickClockListener = (View v) -> {
        int clickId = v.getId();
        int state = ClockAction.getState();

        // Tapping a side ends that player's move, so the top layout starts the bottom clock and
        // the bottom layout the top one. In PAUSED neither condition matches, so taps do nothing
        // while a reset dialog is open.
        if (clickId == R.id.topLayout) {
            // click is only allowed if we are in the READY state, or current clock is topClock
            if ((state == ClockAction.TOP_CLOCK) || (state == ClockAction.READY)) {
                // runClock stops any running timer first, so the side that was running keeps the
                // seconds it had left.
                runClock(false);
                selectClock(false);
                ClockAction.setState(ClockAction.BTM_CLOCK);
                // Stamped after setState so the log entry carries the clock that is now running.
                ClockAction.addStateAction();
            }
        } else if (clickId == R.id.btmLayout) {
            if ((state == ClockAction.BTM_CLOCK) || (state == ClockAction.READY)) {
                runClock(true);
                selectClock(true);
                ClockAction.setState(ClockAction.TOP_CLOCK);
                ClockAction.addStateAction();
            }
        }
    };


    /**
     * isTop true runs the top clock, false the bottom one. The timer covers the remaining clock
     * plus the delay. stopClock has just reset mTopDelay to prefDelay, so 300 s with a 12 s delay
     * runs 312000 ms.
     */
    private void runClock(boolean isTop) {
        stopClock();
        // Both delays equal prefDelay after the stopClock call above, so mTopDelay gives the right
        // delay for either side.
        long mSecsToStart = (isTop ? mTopClockSecs : mBtmClockSecs) * 1000L;
        mSecsToStart += mTopDelay * 1000L;
        // The 1000 ms interval gives one handle call per second, with onFinish standing in for the
        // last tick.
        mCountDownTimer = new CountDownTimer(mSecsToStart, 1000) {
            @Override
            public void onTick(long msecs) {
                if (mFirstTickDone) {
                    if (isTop) {
                       handleTopTick();
                    } else {
                       handleBtmTick();
                    }
                } else {
                    mFirstTickDone = true;
                }
            }

            @Override
            public void onFinish() {
                // Runs one more tick in place of the final onTick, then sounds the end of time.
                if (isTop) {
                    handleTopTick();
                } else {
                    handleBtmTick();
                }
                SoundPlayerInstance.getInstance().playFinishedSound();
            }
        };
        mCountDownTimer.start();
    }

    private void handleTopTick() {
        // The delay is used up before the main clock. With prefDelay 12 the first 12 ticks take
        // the delay from 12 to 0, and only the 13th starts taking seconds off mTopClockSecs and
        // hides the delay label.
        if (mTopDelay > 0) {
            mTopDelay--;
            updateTopDelay(mTopDelay);
        } else {
            topDelay.setVisibility(View.INVISIBLE);
            mTopClockSecs--;
            updateTopClock(mTopClockSecs);
        }
    }

    private void handleBtmTick() {
        // Same order as handleTopTick: the delay runs out first, then the bottom clock loses one
        // second per tick.
        if (mBtmDelay > 0) {
            mBtmDelay--;
            updateBtmDelay(mBtmDelay);
        } else {
            btmDelay.setVisibility(View.INVISIBLE);
            mBtmClockSecs--;
            updateBtmClock(mBtmClockSecs);
        }
    }

    /**
     * Cancels the timer and refills both delays, so the next move always starts with a full delay;
     * clock seconds are left as they are.
     */
    private void stopClock() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mFirstTickDone = false;
        mTopDelay = prefDelay;
        mBtmDelay = prefDelay;
        updateTopDelay(prefDelay);
        updateBtmDelay(prefDelay);
    }

    /**
     * Stops without starting anything: both delay labels are shown, neither side is selected and
     * both clock texts are greyed, as in READY before the first tap.
     */
    private void resetClock() {
        stopClock();
        topDelay.setVisibility(View.VISIBLE);
        btmDelay.setVisibility(View.VISIBLE);
        topLayout.setSelected(false);
        btmLayout.setSelected(false);

        Resources res = getResources();
        Resources.Theme theme = getTheme();
        int rgb = colorFromResId(R.color.black_30, res, theme);
        topClock.setTextColor(rgb);
        btmClock.setTextColor(rgb);
    }

    /**
     * Lifecycle functions
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views are bound first because every later call in onCreate writes text into them.
        initViews();
        // The false flag leaves values the user has already set untouched, so the getInt and
        // getBoolean reads below find stored settings.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        Context c = getApplicationContext();

        // Get timer values from disk
        mTopClockSecs =  Prefs.getTopClock(c);
        mBtmClockSecs =  Prefs.getBtmClock(c);
        mTopScore = Prefs.getTopScore(c);
        mBtmScore = Prefs.getBtmScore(c);
        initScores(false);

        // Both clocks at -1 is taken to mean nothing was saved, and the clocks are then built from
        // the preferences.
        if ( (mTopClockSecs == -1) && (mBtmClockSecs == -1) ) {
            initClocks(); // build clock from default preferences
        } else {
            updateTopClock(mTopClockSecs);
            updateBtmClock(mBtmClockSecs);
        }

        initDelay();

        /* READY is the essentially a PAUSED state, but allows either clock to be run */
        ClockAction.setState(ClockAction.READY);
        // initColors must run before setColorFromPrefs, whose lookups read these maps.
        initColors();
        setColorFromPrefs();

        // The sound singleton is created here, before selectClock or onFinish fetch it with
        // getInstance.
        SoundPlayerInstance.createInstance(getApplicationContext());

        // While this activity is in front, the hardware volume keys act on the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen stops the timer and logs PAUSED. The remaining seconds and scores are
        // then saved so that onCreate can pick them up again.
        this.stopClock();
        ClockAction.setState(ClockAction.PAUSED);
        ClockAction.addStateAction();
        Prefs.setAll(getApplicationContext(), mTopClockSecs, mBtmClockSecs, mTopScore, mBtmScore);
   }

   @Override
   protected void onStop() {
       super.onStop();
   }

    @Override
    protected void onResume() {
        super.onResume();
        // Colours are read again because the settings screen may have changed theme_color. READY
        // lets either side start the next move.
        setColorFromPrefs();
        ClockAction.setState(ClockAction.READY);
        ClockAction.addStateAction();
    }


    // Set up instance variables to point to relevant views
    private void initViews() {
        this.topLayout = findViewById(R.id.topLayout);
        this.topLayout.setOnClickListener(mClickClockListener);
        this.topScore = findViewById(R.id.topScore);
        this.topDelay = findViewById(R.id.topDelay);
        this.topClock = findViewById(R.id.topClock);

        this.btmLayout = findViewById(R.id.btmLayout);
        this.btmLayout.setOnClickListener(mClickClockListener);
        this.btmScore = findViewById(R.id.btmScore);
        this.btmDelay = findViewById(R.id.btmDelay);
        this.btmClock = findViewById(R.id.btmClock);
    }

    /**
     * With false the scores loaded from Prefs are only shown; with true both are first set to
     * zero.
     */
    private void initScores(boolean resetToZero) {
        if (resetToZero) {
            mTopScore = 0;
            mBtmScore = 0;
        }
        updateTopScore(mTopScore);
        updateBtmScore(mBtmScore);
    }


    /**
     * Both sides get the same total. A speed clock of 5 minutes gives 300 s; otherwise match
     * length 13 times 2 minutes per point gives 13 × 2 × 60 = 1560 s, shown as 26:00.
     */
    private void initClocks() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        int totalSecs;
        boolean isSpeedClock = sharedPref.getBoolean("speed_clock", false);
        if (isSpeedClock) {
            totalSecs = sharedPref.getInt("speed_clock_minutes", 5) * 60;
        } else {
            int clockMatchLen = sharedPref.getInt("clock_match_length", 13);
            int clockMinsPerPoint = sharedPref.getInt("clock_mins_per_point", 2);
            totalSecs = clockMatchLen * clockMinsPerPoint * 60;
        }
        mTopClockSecs = totalSecs;
        mBtmClockSecs = totalSecs;

        updateTopClock(mTopClockSecs);
        updateBtmClock(mBtmClockSecs);
    }

    private void initDelay() {
        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(this);

        // Default of 12 s is used when no delay has been stored. Any running delay is overwritten
        // at once.
        prefDelay = sharedPref.getInt("clock_delay_seconds", 12);
        mTopDelay = prefDelay;
        mBtmDelay = prefDelay;
        updateTopDelay(mTopDelay);
        updateBtmDelay(mBtmDelay);
    }


    /*
     * Updates the delay UI with latest value.
     */

    private void updateTopDelay(int timerValue) {
        topDelay.setText(formattedDelay(timerValue));
    }

    private void updateBtmDelay(int timerValue) {
        btmDelay.setText(formattedDelay(timerValue));
    }


    /*
     * Updates the clock value in the UI.
     */

    private void updateTopClock(int timerValue) {
        topClock.setText(formattedClock(timerValue));
    }

    private void updateBtmClock(int timerValue) {
        btmClock.setText(formattedClock(timerValue));
    }

    private void updateTopScore(int score) {
        topScore.setText(String.valueOf(score));
    }

    private void updateBtmScore(int score) {
        btmScore.setText(String.valueOf(score));
    }

    /**
     * Minutes are padded to two characters: 65 s becomes " 1:05" and 1560 s becomes "26:00".
     */
    private String formattedClock(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        return String.format(Locale.getDefault(), "%2d:%02d", minutes, seconds);
    }

    private String formattedDelay(int time) {
        return String.format(Locale.getDefault(), "%2d", time);
    }


    /**
     * Color React
     */

    private void initColors() {
        // Three maps share the same theme names as keys and differ only in shade (base, light,
        // dark), so one preference value selects one entry in each.
        themeColors = new ArrayMap<>();
        themeColors.put("theme_blue", R.color.theme_blue);
        themeColors.put("theme_gold", R.color.theme_gold);
        themeColors.put("theme_green", R.color.theme_green);
        themeColors.put("theme_orange", R.color.theme_orange);
        themeColors.put("theme_red", R.color.theme_red);
        themeColors.put("theme_turquois", R.color.theme_turquois);

        themeLightColors = new ArrayMap<>();
        themeLightColors.put("theme_blue", R.color.theme_light_blue);
        themeLightColors.put("theme_gold", R.color.theme_light_gold);
        themeLightColors.put("theme_green", R.color.theme_light_green);
        themeLightColors.put("theme_orange", R.color.theme_light_orange);
        themeLightColors.put("theme_red", R.color.theme_light_red);
        themeLightColors.put("theme_turquois", R.color.theme_light_turquois);

        themeDarkColors = new ArrayMap<>();
        themeDarkColors.put("theme_blue", R.color.theme_dark_blue);
        themeDarkColors.put("theme_gold", R.color.theme_dark_gold);
        themeDarkColors.put("theme_green", R.color.theme_dark_green);
        themeDarkColors.put("theme_orange", R.color.theme_dark_orange);
        themeDarkColors.put("theme_red", R.color.theme_dark_red);
        themeDarkColors.put("theme_turquois", R.color.theme_dark_turquois);
     }


     /*
      * Central method that converts a resId in color resources to RGB value
      */
    private int colorFromResId(int resId, Resources res, Resources.Theme theme) {
        return res.getColor(resId, theme);
    }

    /* Looks up the color defined in the theme_color preference to a R resource value */
    private int getThemeColor(Resources res, Resources.Theme theme) {
        // Returns -1 when no theme is set or the name is not a key. Resource ids are positive, so
        // rColor > 0 separates a hit from the -1 default. Callers pass the result straight to
        // setTint or setColor, where -1 as an ARGB int is opaque white. The light and dark lookups
        // below work the same way.
        int outColor = -1;
        if (colorTheme != null) {
            // Retrieves the r resource color value, if the key is defined, otherwise -1
            int rColor = themeColors.getOrDefault(colorTheme, -1);
            if (rColor > 0) {
                outColor = colorFromResId(rColor, res, theme);
            }
        }
        return outColor;
    }

    /* Looks up the light version of the color defined in the theme_color preference */
    private int getThemeLightColor(Resources res, Resources.Theme theme) {
        int outColor = -1;
        if (colorTheme != null) {
            // Retrieves the r resource color value, if the key is defined, otherwise -1
            int rColor = themeLightColors.getOrDefault(colorTheme, -1);
            if (rColor > 0) {
                outColor = colorFromResId(rColor, res, theme);
            }
        }
        return outColor;
    }

    /* Looks up the dark version of the color defined in the theme_color preference */
    private int getThemeDarkColor(Resources res, Resources.Theme theme) {
        int outColor = -1;
        if (colorTheme != null) {
            // Retrieves the r resource color value, if the key is defined, otherwise -1
            int rColor = themeDarkColors.getOrDefault(colorTheme, -1);
            if (rColor > 0) {
                outColor = colorFromResId(rColor, res, theme);
            }
        }
        return outColor;
    }



    private void setColorFromPrefs() {
        String inColor;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // An empty string means no theme was chosen, and then the colours and colorTheme are left
        // as they were.
        inColor = sharedPref.getString("theme_color", "");
        if (!inColor.isEmpty()) {
            colorTheme = inColor;

            Resources res = getResources();
            Resources.Theme theme = getTheme();

            int bgColor = getThemeColor(res, theme);
            // The base shade tints both halves of the screen; the light shade fills both score
            // backgrounds, because neither side is running yet.
            topLayout.getBackground().setTint(bgColor);
            btmLayout.getBackground().setTint(bgColor);

            int bgScoreColor = getThemeLightColor(res, theme);
            // The casts need the score backgrounds to be GradientDrawable shapes, or they throw
            // ClassCastException.
            @SuppressLint("UseCompatLoadingForDrawables") GradientDrawable topDrawable = (GradientDrawable) topScore.getBackground();
            @SuppressLint("UseCompatLoadingForDrawables") GradientDrawable btmDrawable = (GradientDrawable) btmScore.getBackground();
            topDrawable.setColor(bgScoreColor);
            btmDrawable.setColor(bgScoreColor);
        }
    }


    /**
     * Dialog React
     */
    
    public static void showMessageDialog(Context c, int title, int message,
                                         int returnYes, DialogInterface.OnClickListener onYes,
                                         int returnNo, DialogInterface.OnClickListener onNo) {

        // Not cancelable, so the dialog closes only through a button. The reset dialogs rely on
        // this so that one of their callbacks always moves the state out of PAUSED.
        AlertDialog.Builder builder = new AlertDialog.Builder(c)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(returnYes, onYes)
                .setNegativeButton(returnNo, onNo);

         AlertDialog dialog = builder.create();
         dialog.show();
    }

    /*
     * Launched upon main menu button press.  Opens pause menu and stop the current time
     */

    final ActivityResultLauncher<Intent> mPauseForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Registered as a field initializer, so it exists before the activity starts, as
                // registerForActivityResult requires. The result arrives before onResume, so
                // onPause has already logged PAUSED and onResume logs READY after the score entry.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        int scoreType = 0;
                        String scoreTarget;
                        int scoreValue = 0;

                        scoreTarget = intent.getStringExtra(Prefs.KEY_SCORE_TARGET);
                        scoreValue = intent.getIntExtra(Prefs.KEY_SCORE_VALUE, 0);
                        scoreType = intent.getIntExtra(Prefs.KEY_SCORE_TYPE, 0);
                        int ndxLabel = ClockAction.PAUSED;
                        // "top" and "btm" pick the side. Any other target leaves ndxLabel at
                        // PAUSED and changes no score. An ndxLabel of 1 or 2 is logged as the
                        // score target, which ClockAction.getTimeStats counts as the end of a
                        // game.
                        if (scoreTarget.equals("top")) {
                            ndxLabel = ClockAction.TOP_CLOCK;
                            mTopScore += scoreValue;
                            updateTopScore(mTopScore);
                        } else if (scoreTarget.equals("btm")) {
                            ndxLabel = ClockAction.BTM_CLOCK;
                            mBtmScore += scoreValue;
                            updateBtmScore(mBtmScore);
                        }
                        // Scores are saved at once, so they survive even if the activity is not
                        // paused normally afterwards.
                        Prefs.setAll(getApplicationContext(), mTopClockSecs, mBtmClockSecs,
                                mTopScore, mBtmScore);
                        ClockAction.addScoreAction(ndxLabel, scoreType, scoreValue);

                        SharedPreferences sharedPref =
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                        int clockMatchLen = sharedPref.getInt("clock_match_length", 13);

                        // For example, with match length 13, top on 11 adding 2 reaches 13 ≥ 13,
                        // and the match-over dialog offers a reset.
                        if ((mTopScore >= clockMatchLen) || (mBtmScore >= clockMatchLen)) {
                            DialogInterface.OnClickListener yesCallback = (d, which) -> onClickReset();
                            DialogInterface.OnClickListener noCallback = (d, which) -> onCancelReset();
                            showMessageDialog(this, R.string.matchover_title,
                                    R.string.matchover_message,
                                    R.string.reset_positive, yesCallback,
                                    R.string.reset_negative, noCallback);
                        }
                    }
                }
            }
    );

    public void clickedPauseButton(View view) {
        // Stops and clears the clock display before the pause screen opens; the remaining seconds
        // are kept.
        resetClock();
        mPauseForResult.launch(new Intent(MainActivity.this,
                PauseActivity.class));
    }

    public void confirmResetClock(View view) {
        // Stamps the current state before it becomes PAUSED, then stops the clock. PAUSED makes
        // taps do nothing until a dialog button sets READY.
        ClockAction.addStateAction();
        resetClock();
        ClockAction.setState(ClockAction.PAUSED);
        DialogInterface.OnClickListener yesCallback = (d, which) -> onClickReset();
        DialogInterface.OnClickListener noCallback = (d, which) -> onCancelReset();
        showMessageDialog(this, R.string.reset_title, R.string.reset_message,
                R.string.reset_positive, yesCallback,
                R.string.reset_negative, noCallback);
    }

    private void onClickReset() {
         // Full reset: scores go to zero, clocks go back to the full time from the preferences,
         // both are saved, and the action log is emptied so the stats start over.
         initScores(true);
         initClocks();
        ClockAction.setState(ClockAction.READY);
        Prefs.setAll(getApplicationContext(),
                mTopClockSecs, mBtmClockSecs, mTopScore, mBtmScore);
        ClockAction.clearActions();
    }

    private void onCancelReset() {
        // Keeps scores and remaining times and only allows either side to start again.
        ClockAction.setState(ClockAction.READY);
    }


    /*
     * Launched upon settings button press.  Opens preferences.
     * In normal case, the user has modified a preference.  In this case,
     * we will call initClocks and initDelays depending which preferences is changed.
     */
    final ActivityResultLauncher<Intent> mStartSettingsForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
         result -> {
             if (result.getResultCode() == Activity.RESULT_OK) {
                 Intent intent = result.getData();
                 if (intent != null) {
                     boolean delayChanged = intent.getBooleanExtra(SettingsActivity.KEY_DELAY_CHANGED, false);
                     boolean clockChanged = intent.getBooleanExtra(SettingsActivity.KEY_CLOCK_CHANGED, false);
                     boolean speedClockChanged  = intent.getBooleanExtra(SettingsActivity.KEY_SPEEDCLOCK_CHANGED, false);


                     // A change to the clock length or the speed clock refills both clocks to the
                     // new full time and empties the log, while scores stay. A delay change only
                     // reloads prefDelay and both delays.
                     if (speedClockChanged || clockChanged) {
                         initClocks();
                         ClockAction.clearActions();
                     }
                     if (delayChanged) {
                         initDelay();
                     }
                 }
             }
         }
    );


    public void displaySettings(View view) {
        // Logs the current state before leaving; onPause then logs PAUSED as the settings screen
        // takes over.
        ClockAction.addStateAction();
        mStartSettingsForResult.launch(new Intent(this,
                SettingsActivity.class));
    }



    /**
     * Toggle selected clock
     */

    private void selectClock(boolean isTop) {
        // isTop true highlights the top side as the one now running. The click listener passes the
        // same value it gave runClock.
        SoundPlayerInstance.getInstance().playSound();

        Resources res = getResources();

        Resources.Theme theme = getTheme();
        int activeColorRgb = colorFromResId(R.color.white, res, theme);
        int inactiveColorRgb = colorFromResId(R.color.black_30, res, theme);
        int activeScore = getThemeDarkColor(res, theme);
        int inactiveScore = getThemeLightColor(res, theme);

        @SuppressLint("UseCompatLoadingForDrawables") GradientDrawable topDrawable = (GradientDrawable) topScore.getBackground();
        @SuppressLint("UseCompatLoadingForDrawables") GradientDrawable btmDrawable = (GradientDrawable) btmScore.getBackground();

        // Only the running side shows its delay label, white clock text and the dark score shade.
        // The other side gets greyed text and the light score shade.
        if (isTop) {
            // Set colors
            topClock.setTextColor(activeColorRgb);
            btmClock.setTextColor(inactiveColorRgb);
            topDelay.setVisibility(View.VISIBLE);
            btmDelay.setVisibility(View.INVISIBLE);
            topLayout.setSelected(true);
            btmLayout.setSelected(false);

            // Set score background color
            topDrawable.setColor(activeScore);
            btmDrawable.setColor(inactiveScore);

        } else {
            // Set colors
            topClock.setTextColor(inactiveColorRgb);
            btmClock.setTextColor(activeColorRgb);
            btmDelay.setVisibility(View.VISIBLE);
            topDelay.setVisibility(View.INVISIBLE);
            topLayout.setSelected(false);
            btmLayout.setSelected(true);

            // Set score background color
            topDrawable.setColor(inactiveScore);
            btmDrawable.setColor(activeScore);
        }
    }

}
