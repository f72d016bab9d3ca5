/*
 * Inflates a bar-chart screen and gives subclasses the steps to fill it. They pick a time step
 * from the largest value, then write the nine-step x labels and their unit. Next they add one row
 * per game, with a blue top bar over an orange bottom bar, and size the vertical grid lines to the
 * rows. They can also overlay a moves graph with its own bottom labels. Every setter writes to
 * views looked up in initWidgets, so they work only after onCreateView has run. The same step must
 * feed both setLabels and addRows, since bar pixel widths come from barFullWidth and that step.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.telrolor.sbgfclock.R;
import se.telrolor.sbgfclock.Util;

public class BarFragment extends Fragment {

    /**
     * Durations are in milliseconds; NINE_MINS equals nine label steps of 60 s, the widest step
     * the seconds scale offers.
     */
    static final long ONE_SEC = 1000;
    static final long ONE_MIN = 1000 * 60;
    static final long NINE_MINS = ONE_MIN * 9;

    /**
     * A label step: value counts seconds or minutes according to type, which is SECS or MINS.
     */
    static class Step {
        static final int SECS = 0;
        static final int MINS = 1;
        int value;
        int type;
        public Step(int value, int type) {
            this.value = value;
            this.type = type;
        }
        @NonNull
        @Override
        public String toString() {
            return "Step{" +
                    "value=" + value +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Data for the moves graph: max is the largest move count of either player over games that
     * have time, and values holds one entry per such game.
     */
    static class Moves {
        float max;
        float values[];

        public Moves(float max, float[] values) {
            this.max = max;
            this.values = values;
        }

        @NonNull
        @Override
        public String toString() {
            return "Moves{" +
                    "max=" + max +
                    ", values=" + Arrays.toString(values) +
                    '}';
        }
    }

    private TextView header;
    private TextView barLabelFmt;
    private LinearLayout xLinesLayout;
    private BarLinearLayout rowsLayout;
    private LinearLayout btmLabelsLayout;
    private ScrollView yScrollView;

    /**
     * Ten x labels at 0 through 9 steps; the first marks the zero line, leaving nine steps across
     * the bar width.
     */
    private final int[] xLabelsIds = {
            R.id.bar_label0, R.id.bar_label1, R.id.bar_label2, R.id.bar_label3, R.id.bar_label4,
            R.id.bar_label5, R.id.bar_label6, R.id.bar_label7, R.id.bar_label8, R.id.bar_label9
    };
    private TextView xLabels[];
    private final int[] xBtmLabelsIds = {
            R.id.btm_label0, R.id.btm_label1, R.id.btm_label2, R.id.btm_label3, R.id.btm_label4,
            R.id.btm_label5, R.id.btm_label6, R.id.btm_label7, R.id.btm_label8, R.id.btm_label9
    };
    private TextView[] xBtmLabels;

    /**
     * Picks the smallest step whose nine intervals reach maxTime. Example: 120412 ms does not fit
     * 10 s (90000 ms) but fits 15 s (135000 ms), giving Step(15, SECS).
     */
    Step stepFromMaxTime(long maxTime) {
        int numLabels = xLabelsIds.length-1;
        final int stepsSecs[] = {1, 2, 3, 4, 5, 10, 15, 20, 30, 60};  // seconds per step
        Step step = null;
        // The last seconds entry, 60, spans exactly NINE_MINS, so this branch always sets a step,
        // zero included.
        if (maxTime <= NINE_MINS) {
            for (final int stepValue : stepsSecs) {
                long stepMax = numLabels * stepValue * ONE_SEC;
                if (maxTime <= stepMax) {
                    step = new Step(stepValue, Step.SECS);
                    break;
                }
            }
        } else {
            // Whole minutes per step, found by truncating and adding one: 600000 ms / 9 / 60000
            // truncates to 1, giving a 2 min step that covers 18 min.
            final int stepValue = (int)(maxTime / numLabels / ONE_MIN) + 1;
            step = new Step(stepValue, Step.MINS);
        }
        return step;
    }

    /**
     * Collects one graph value per game with any recorded time: the larger of the two players'
     * move counts, so a game with 25 and 24 moves contributes 25. Games with no time on either
     * side are left out.
     */
    Moves fromMatch(Match match) {
        float maxMoves = 0;
        List<Float> moveValues = new ArrayList<>();
        for (int i = 0; i < match.games.size(); i++) {
            Game g = match.games.get(i);
            if ((g.btmTime > 0) || (g.topTime > 0)) {
                if (maxMoves < g.btmMoves) {
                    maxMoves = g.btmMoves;
                }
                if (maxMoves < g.topMoves) {
                    maxMoves = g.topMoves;
                }
                moveValues.add((float) Math.max(g.btmMoves, g.topMoves));
            }
        }
        // Unboxes into a plain array, the form BarLinearLayout.drawMovesGraph takes.
        float[] values = new float[moveValues.size()];
        for (int i = 0; i < moveValues.size(); i++) {
            values[i] = moveValues.get(i);
        }
        return new Moves(maxMoves, values);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment host adds the returned view
        // itself.
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_barchart, container, false);
        initWidgets(rootView);
        return rootView;
    }

    /**
     * Caches every view the setters use; xLabels and xBtmLabels follow the order of their id
     * arrays, so index i is the label for step i.
     */
    private void initWidgets(ViewGroup rootView) {
        header = rootView.findViewById(R.id.header);
        barLabelFmt = rootView.findViewById(R.id.bar_label_fmt);
        xLinesLayout = rootView.findViewById(R.id.bar_xlines);
        rowsLayout = rootView.findViewById(R.id.bar_yrows);
        btmLabelsLayout = rootView.findViewById(R.id.btm_xlabels);
        yScrollView = rootView.findViewById(R.id.bar_yscroll);

        xLabels = new TextView[xLabelsIds.length];
        for (int i = 0; i < xLabelsIds.length; i++) {
            xLabels[i] = rootView.findViewById(xLabelsIds[i]);
        }
        xBtmLabels = new TextView[xBtmLabelsIds.length];
        for (int i = 0; i < xBtmLabelsIds.length; i++) {
            xBtmLabels[i] = rootView.findViewById(xBtmLabelsIds[i]);
        }
    }

    void setHeader(Context context, @StringRes int resId) {
        header.setText(context.getString(resId));
    }

    /**
     * Label i reads step.value × i, so a 15 s step gives 0, 15, 30 … 135.
     */
    void setLabels(Step step) {
        for (int i = 0; i < xLabelsIds.length; i++) {
            CharSequence stepText = String.valueOf(0);
            if (i > 0) {
                stepText = String.valueOf(step.value * i);
            }
            xLabels[i].setText((stepText));
        }
    }

    /**
     * Unit caption for the x labels: the seconds string unless the step is in minutes.
     */
    void setLabelFormat(Context context, Step step) {
        @StringRes int resId = R.string.sec;
        if (step.type == Step.MINS) {
            resId = R.string.min;
        }
        barLabelFmt.setText(context.getString(resId));
    }

    /**
     * Bottom label i reads i × movesPerStep, so 4 moves per step gives 0, 4 … 36.
     */
    void setBtmLabels(int movesPerStep) {
        for (int i = 0; i < xBtmLabelsIds.length; i++) {
            int stepValue = i * movesPerStep;
            CharSequence stepText = String.valueOf(stepValue);
            xBtmLabels[i].setText((stepText));
        }
    }

    /**
     * Adds a row for each game with a nonzero value and returns how many were added. The full
     * width holds nine steps, so one second is barWidth / (9 × step.value), with step.value in
     * seconds (60 a minute); with a step of 15 s that is 225sdp / 135.
     */
    int addRows(Context context, Match match, Step step, boolean timeFromMoves) {
        final float barWidth = barFullWidth(context);
        // Minute steps are turned into seconds so widths stay per second: a 2 min step counts as
        // 120 s.
        final int stepSecs = (step.type == Step.MINS) ? step.value * 60 : step.value;
        float barWidthPerSec = barWidth / (stepSecs * 9);

        // rowNr rises only for rows actually added, so skipped games leave no gap in the
        // numbering.
        int rowNr = 1;
        int addedRows = 0;
        for (Game g : match.games) {
            int topSecs = 0;
            int btmSecs = 0;
            if (timeFromMoves) {
                // Seconds per move need both players to have moves. Otherwise both stay 0 and the
                // game gets no row, which also avoids a long division by zero.
                if ((g.topMoves > 0) && (g.btmMoves > 0)) {
                    // Whole seconds first, then per move, both truncated: 103924 ms over 19 moves
                    // is 103 / 19 = 5 s.
                    topSecs = (int) (g.topTime / ONE_SEC / g.topMoves);
                    btmSecs = (int) (g.btmTime / ONE_SEC / g.btmMoves);
                }
            } else {
                topSecs = (int) (g.topTime / ONE_SEC);
                btmSecs = (int) (g.btmTime / ONE_SEC);
            }
            // A row is kept when either player has at least one whole second; the other player's
            // bar may then be zero pixels wide.
            if ((topSecs > 0) || (btmSecs > 0)) {
                int topBarWidth = Math.round(topSecs * barWidthPerSec);
                int btmBarWidth = Math.round(btmSecs * barWidthPerSec);

                View topBarView = createBarView(context, R.color.theme_blue, topBarWidth);
                View btmBarView = createBarView(context, R.color.theme_orange, btmBarWidth);

                // Top bar + btm bar in one row
                LinearLayout innerLayout = createBarInnerLayout(context);
                // The top bar is added first so it sits above the bottom bar in the vertical inner
                // layout.
                innerLayout.addView(topBarView);
                innerLayout.addView(btmBarView);

                // Row number + top/btm bar in right width
                TextView rowNrText = createBarRowNr(context, rowNr);
                LinearLayout outerLayout = createBarOuterLayout(context);
                outerLayout.addView(rowNrText);
                outerLayout.addView(innerLayout);
                rowsLayout.addView(outerLayout);
                rowNr++;
                addedRows++;
            }
        }
        return addedRows;
    }

    /**
     * Height for the vertical grid lines: the screen height left after the fixed space and one
     * spare row, capped at the height the rows need. Few rows give short lines, while many rows
     * stop at the screen. Example: 3 rows give min(free height, 3 × 44sdp).
     */
    int xLinesHeightFromAddedRows(Context context, int numRows, boolean withBtmLabels) {
        Point screenSizePixels = Util.getDisplayDimensions(context);
        int screenHeightPixels = screenSizePixels.y;

        // Screen height minus header + one bar row plus btm labels
        Resources res = context.getResources();
        // 80sdp matches the top margin showBottomLabels gives the row scroll view; 16sdp more is
        // taken below it.
        screenHeightPixels -= res.getDimensionPixelSize(com.intuit.sdp.R.dimen._80sdp);
        screenHeightPixels -= res.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp);
        final int sdp44 = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp);   // Height of a bar row
        screenHeightPixels -= sdp44;
        final int heightAllRows = numRows * sdp44;
        int calcHeight = Math.min(screenHeightPixels, heightAllRows);

        final int sdpLineWidth = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        final int sdpLineMargin = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        // One LayoutParams holds the 1sdp width, the computed height and 12sdp side margins, and
        // every child of xLinesLayout is given it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sdpLineWidth, calcHeight);
        params.setMargins(sdpLineMargin, 0, sdpLineMargin, 0);

        final int count = xLinesLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = xLinesLayout.getChildAt(i);
            view.setLayoutParams(params);
        }
        // MoveStatsBarFragment passes this back to showBottomLabels as the scroll view height.
        return calcHeight;
    }

    /**
     * If either value is non-negative, shows the move labels just below the rows and sets the row
     * scroll view to rowsHeight under the 80sdp top area. GameStatsBarFragment passes -1 for both,
     * which only hides the labels and leaves the scroll view's params unchanged.
     */
    void showBottomLabels(Context context, int movesPerStep, int rowsHeight) {
        if ((movesPerStep >= 0) || (rowsHeight >= 0)) {
            setBtmLabels(movesPerStep);
            Resources res = context.getResources();
            final int sdp13 = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp);
            final int sdp20 = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp);
            final int sdp80 = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._80sdp);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sdp13);
            // A top margin of 80sdp + rowsHeight puts the labels directly below the scroll view
            // set next, which starts at 80sdp.
            params.topMargin = sdp80 + rowsHeight;
            params.leftMargin = sdp20;
            btmLabelsLayout.setLayoutParams(params);
            params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowsHeight);
            params.topMargin = sdp80;
            yScrollView.setLayoutParams(params);
        } else {
            btmLabelsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Smallest scale entry whose nine steps reach maxMove: 32 moves skips 3 (27) and takes 4 (36).
     * Above 225 the loop ends without a break and the last entry, 25, remains.
     */
    float movesPerStepFromMax(float maxMove) {
        int numLabels = xBtmLabelsIds.length-1;
        int movesPerStep = 0;
        final int movesScale[] = {1, 2, 3, 4, 5, 10, 15, 20, 25};
        for (final int moves : movesScale) {
            long stepMax = numLabels * moves;
            // Assigned before the check so the final entry is kept when none fits.
            movesPerStep = moves;
            if (maxMove <= stepMax) {
                break;
            }
        }
        return movesPerStep;
    }

    /**
     * Builds the moves data, picks its step and hands both to the row layout to draw. It returns
     * the step as an int for the bottom labels; the step is at least 1, so the graph never divides
     * by zero.
     */
    int drawMovesGraph(Context context, Match match) {
        final Moves moves = fromMatch(match);
        final float movesPerStep = movesPerStepFromMax(moves.max);
        rowsLayout.drawMovesGraph(context, movesPerStep, moves.values);
        return (int)movesPerStep;
    }

    /**
     * Nine steps of 25sdp, the same step width BarLinearLayout uses to place graph points, so bars
     * and points share one scale.
     */
    float barFullWidth(Context context) {
        Resources res = context.getResources();
        final int sdp25 = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
        return sdp25 * 9;
    }

    // Layouts for rows with bar charts
    LinearLayout createBarOuterLayout(Context context) {
        // Horizontal row with the number on the left and the bars beside it, plus an 18sdp gap
        // below each row.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp);
        layout.setLayoutParams(params);
        return layout;
    }

    TextView createBarRowNr(Context context, int rowNr) {
        TextView textView = new TextView(context);
        textView.setText(String.valueOf(rowNr));
        Resources res = context.getResources();
        final int ssp18 = res.getDimensionPixelSize(com.intuit.ssp.R.dimen._18ssp);
        // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX keeps it
        // from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ssp18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        final int ssp32 = res.getDimensionPixelSize(com.intuit.ssp.R.dimen._32ssp);
        final int ssp26 = res.getDimensionPixelSize(com.intuit.ssp.R.dimen._26ssp);
        // A fixed 32ssp-wide box, so every row's bars start at the same x whatever the number's
        // digit count.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ssp32, ssp26);
        textView.setLayoutParams(params);
        return textView;
    }

    LinearLayout createBarInnerLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        // Vertical so the top bar stacks over the bottom bar; the 26ssp height fits two 13ssp
        // bars.
        layout.setOrientation(LinearLayout.VERTICAL);
        final int ssp26 = context.getResources().getDimensionPixelSize(com.intuit.ssp.R.dimen._26ssp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ssp26);
        layout.setLayoutParams(params);
        return layout;
    }

    View createBarView(Context context, int colorId, int pixelWidth) {
        View view = new View(context);
        // colorId is a color resource set as the background, which fills the bar.
        view.setBackgroundResource(colorId);
        final int ssp13 = context.getResources().getDimensionPixelSize(com.intuit.ssp.R.dimen._13ssp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelWidth, ssp13);
        view.setLayoutParams(params);
        return view;
    }
}
