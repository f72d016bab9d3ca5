/*
 * Shows a pause screen over the game in one of two layouts, picked by the "score_board"
 * preference. With the scoreboard on, a cube button steps the doubling cube and relabels the six
 * win buttons with their point values. A win button returns the winner's tag and the computed
 * score to the caller as the activity result, then closes. With it off, one random quote is shown
 * on both halves of the screen. The return button exists in both layouts and just closes the
 * activity.
 */
package se.telrolor.sbgfclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.Random;

import se.telrolor.sbgfclock.scoreboard.ScoreboardTabActivity;

public class PauseActivity extends AppCompatActivity {

    /**
     * Exponent of the cube value, kept between 0 and cubeImages.length - 1, so 0..6 gives 1..64.
     * The cube listener, setBtnsText and the win listener all read it.
     */
    int mCubePowValue = 0;

    /**
     * Ordered by exponent, so index n shows the face 2^n; the array length sets where the cube
     * wraps.
     */
    private final int[] cubeImages = {
            R.drawable.cube_1,
            R.drawable.cube_2,
            R.drawable.cube_4,
            R.drawable.cube_8,
            R.drawable.cube_16,
            R.drawable.cube_32,
            R.drawable.cube_64,
    };

    private ImageButton cubeButton;
    private Button topWinSingleButton;
    private Button topWinGammonButton;
    private Button topWinBackgammonButton;
    private Button btmWinSingleButton;
    private Button btmWinGammonButton;
    private Button btmWinBackgammonButton;
    private Button scoreboardButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so the scoreboard layout is used when the setting was never saved.
        boolean scoreBoard = prefs.getBoolean("score_board", true);

        if (scoreBoard) {
            setContentView(R.layout.activity_pause);
            // initWidgets must run first, because initButtonListeners attaches listeners to the
            // fields it fills.
            initWidgets();
            initButtonListeners();
        } else {
            setContentView(R.layout.activity_pause_no_scoreboard);

            // Show the same random quote to both players
            String[] quotes = getResources().getStringArray(R.array.backgammon_quotes);
            // nextInt needs a positive bound, so the quote array must not be empty.
            String rndQuote = quotes[new Random().nextInt(quotes.length)];
            TextView topQuote = findViewById(R.id.top_quote);
            TextView btmQuote = findViewById(R.id.btm_quote);
            topQuote.setText(rndQuote);
            btmQuote.setText(rndQuote);
        }

        final Button returnButton = findViewById(R.id.btn_return);
        returnButton.setOnClickListener(view -> {
            // Return to the previous activity
            finish();
        });
    }


    private void initWidgets() {
        cubeButton = findViewById(R.id.btn_top_cube);
        topWinSingleButton = findViewById(R.id.btn_top_win_single);
        topWinGammonButton = findViewById(R.id.btn_top_win_gammon);
        topWinBackgammonButton = findViewById(R.id.btn_top_win_bg);
        btmWinSingleButton = findViewById(R.id.btn_btm_win_single);
        btmWinGammonButton = findViewById(R.id.btn_btm_win_gammon);
        btmWinBackgammonButton = findViewById(R.id.btn_btm_win_bg);
        Resources res = this.getResources();
        setBtnsText(res);

        scoreboardButton = findViewById(R.id.btn_score_board);
        int topScore = Prefs.getTopScore(getApplicationContext());
        int btmScore = Prefs.getBtmScore(getApplicationContext());
        // The scoreboard opens only once either player has scored; unsaved scores read as 0 and
        // keep it disabled.
        scoreboardButton.setEnabled(topScore > 0 || btmScore > 0);
    }

    private void setBtnsText(Resources res) {
        // With mCubePowValue 3 the cube is 8, so the single, gammon and backgammon labels read 8,
        // 16 and 24 for both players.
        int cubeVal = (int) Math.pow(2, mCubePowValue);
        topWinSingleButton.setText(String.format(res.getString(R.string.pause_single_win), cubeVal));
        topWinGammonButton.setText(String.format(res.getString(R.string.pause_gammon_win), (cubeVal * 2)));
        topWinBackgammonButton.setText(String.format(res.getString(R.string.pause_bg_win), (cubeVal * 3)));
        btmWinSingleButton.setText(String.format(res.getString(R.string.pause_single_win), cubeVal));
        btmWinGammonButton.setText(String.format(res.getString(R.string.pause_gammon_win), (cubeVal * 2)));
        btmWinBackgammonButton.setText(String.format(res.getString(R.string.pause_bg_win), (cubeVal * 3)));
    }

    private void initButtonListeners() {
        cubeButton.setOnClickListener(view -> {
            // Wraps after the last face: a tap at 6 (64) goes back to 0 (1).
            if (mCubePowValue < (cubeImages.length - 1)) mCubePowValue++;
            else mCubePowValue = 0;
            cubeButton.setImageResource(cubeImages[mCubePowValue]);
            setBtnsText(getResources());
        });

        scoreboardButton.setOnClickListener(view -> displayScoreboard());

        // Button tags have the form "<target>:<win type>"
        View.OnClickListener winBtnListener = view -> {
            String target;
            int winMultiplier;

            Object o = view.getTag();
            if (o instanceof String) {
                String[] vals = ((String)o).split(":");
                // A tag that is not a String, or does not split into exactly two parts, is ignored
                // and the screen stays open. A non-numeric second part makes parseInt throw.
                if (vals.length == 2) {
                    target = vals[0];
                    int winType = Integer.parseInt(vals[1]);
                    winMultiplier = Integer.parseInt(vals[1]);
                    int cubeVal = (int) Math.pow(2, mCubePowValue);
                    // Cube value times the tag's number, e.g. a cube of 4 and a tag number of 2
                    // give a score of 8.
                    int score = cubeVal*winMultiplier;
                    Intent intent = createScoreIntent(target, score, winType);
                    // The result is set before finish so the caller receives the target, score and
                    // type in the returned intent.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        };

        topWinSingleButton.setOnClickListener(winBtnListener);
        topWinGammonButton.setOnClickListener(winBtnListener);
        topWinBackgammonButton.setOnClickListener(winBtnListener);
        btmWinSingleButton.setOnClickListener(winBtnListener);
        btmWinGammonButton.setOnClickListener(winBtnListener);
        btmWinBackgammonButton.setOnClickListener(winBtnListener);
    }

    /**
     * Uses the Prefs keys, so the receiver reads the extras back with the same constants.
     */
    private Intent createScoreIntent(String scoreTarget, int scoreValue, int scoreType) {
        Intent intent = new Intent();
        intent.putExtra(Prefs.KEY_SCORE_TARGET, scoreTarget);
        intent.putExtra(Prefs.KEY_SCORE_VALUE, scoreValue);
        intent.putExtra(Prefs.KEY_SCORE_TYPE, scoreType);
        return intent;
    }


    public void displayScoreboard() {
        Intent intent = new Intent(this, ScoreboardTabActivity.class);
        startActivity(intent);
    }
}
