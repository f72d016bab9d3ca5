package se.telrolor.sbgfclock.scoreboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import se.telrolor.sbgfclock.ClockAction;
import se.telrolor.sbgfclock.R;

/**
 * Shows the live results of the match.
 * Each action updates the scoreboard.
 */
public class ScoreboardFragment extends Fragment {
    private TableLayout tableLayout;

    /**
     * Running totals and row number persist across addRow calls, so each row shows the score after
     * its own action. A new fragment starts from zero and rebuilds them by replaying the actions.
     */
    private int topScore = 0;
    private int btmScore = 0;
    private int startNr = 1;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_scoreboard, container, false);

        tableLayout = rootView.findViewById(R.id.scoreboard_table_layout);

        // Replays every recorded action with a positive score target, so a fresh view shows the
        // whole history with matching totals and numbering.
        ClockAction.getActions().forEach((key, action) -> {
            if(action.mScoreTarget > 0) {
                addRow(action.mScoreTarget, action.mScoreType, action.mScoreValue);
            }
        });

        return rootView;
    }


    /**
     * Get a standard TextView for a row in the scoreboard
     *
     * @param context Context
     * @param txt cell text
     * @return the view to use
     */
    private TextView getTextView(Context context, CharSequence txt) {
        // Get the view for a cell
        TextView tv = new TextView(context);
        tv.setPadding(8, 8, 8, 8);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tv.setTextColor(Color.WHITE);
        tv.setText(txt);
        return tv;
    }

    /**
     * Adds a new row to the table in the scoreboard.
     * The row has the score value and who scored.
     *
     * @param scoreTarget which player scored
     * @param scoreType how (w / g / bg)
     * @param scoreValue the score value added
     */
    public void addRow(int scoreTarget, int scoreType, int scoreValue) {
        // Throws if the fragment is not attached. Callers of this public method must only use it
        // while the fragment is attached.
        Context context = requireContext();
        Resources res = this.getResources();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Read player names
        String nameTopPlayer = prefs.getString("name_top_player", "");
        String nameBtmPlayer = prefs.getString("name_btm_player", "");

        // Default background
        int bgColor = Color.WHITE;
        // Any target other than 1 or 2 leaves player null and the white default background, and
        // changes neither total.
        String player = null;

        // Set correct background according to who scored (1 = top, 2 = bottom)
        if (scoreTarget == ClockAction.TOP_CLOCK) {
            bgColor = res.getColor(R.color.theme_blue, context.getTheme());
            player = nameTopPlayer;
            // Totals are updated before the cells are formatted, so the last column includes this
            // score.
            topScore += scoreValue;
        } else if (scoreTarget == ClockAction.BTM_CLOCK) {
            bgColor = res.getColor(R.color.theme_orange, context.getTheme());
            player = nameBtmPlayer;
            btmScore += scoreValue;
        }

        // New row
        TableRow tableRow = new TableRow(context);

        // Table parameters
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);

        tableRow.setLayoutParams(tableRowParams);

        // Select the correct background color
        tableRow.setBackgroundColor(bgColor);

        // Score type 2 is gammon, 3 is backgammon
        String winBy = "";
        if (scoreType == 2) {
            winBy = " (g)";
        } else if (scoreType == 3) {
            winBy = " (bg)";
        }

        // Populate cells
        TextView tvNr = getTextView(context,String.format("%2d.", startNr));
        TextView tvPlayer = getTextView(context,player);
        TextView tvPoints = getTextView(context,String.format("%2dp%s", scoreValue, winBy));
        // For example, topScore 3 and btmScore 11 give " 3 - 11".
        TextView tvScore = getTextView(context,String.format("%2d - %d", topScore, btmScore));

        // Add cells
        tableRow.addView(tvNr);
        tableRow.addView(tvPlayer);
        tableRow.addView(tvPoints);
        tableRow.addView(tvScore);

        // Add row
        tableLayout.addView(tableRow);

        // Incremented after the row is added, so the first row is numbered 1.
        startNr++;
    }}
