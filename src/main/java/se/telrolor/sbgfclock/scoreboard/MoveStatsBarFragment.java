/*
 * Shows each player's average seconds per move in every game, with a line of the larger move count
 * per game drawn over the rows. initBar sizes the time step from the longest per-move time and
 * adds rows from moves. It takes the rows' height back from xLinesHeightFromAddedRows and passes
 * it, with the moves step, to showBottomLabels, which places the move labels under the rows.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.telrolor.sbgfclock.ClockAction;
import se.telrolor.sbgfclock.MainActivity;
import se.telrolor.sbgfclock.R;

public class MoveStatsBarFragment extends BarFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBar();
    }

    /**
     * Milliseconds per move for each player, skipping zero move counts, which would throw on long
     * division; 103924 ms over 19 moves gives 5469.
     */
    private long getMaxTime(Match match) {
        long maxTime = 0;
        for (Game g : match.games) {
            if ((g.btmMoves > 0) && (maxTime < g.btmTime / g.btmMoves) ) {
                maxTime = g.btmTime / g.btmMoves;
            }
            if ((g.topMoves > 0) && (maxTime < g.topTime / g.topMoves) ) {
                maxTime = g.topTime / g.topMoves;
            }
        }
        return maxTime;
    }

    private void initBar() {
        final Match match = ClockAction.getTimeStats();
        long maxTime = getMaxTime(match);
        Step step = stepFromMaxTime(maxTime);
        if (step == null) {
            Log.e(MainActivity.TAG, "MoveStatsBarFragment.initBar() -> error calculating x label steps");
            return;
        }

        final Context context = requireContext();
        setHeader(context, R.string.secs_per_move);
        setLabels(step);
        setLabelFormat(context, step);
        final int count = addRows(context, match, step, true);
        final int rowsHeight = xLinesHeightFromAddedRows(context, count, true);
        // Returns at least 1, so showBottomLabels always shows the labels here.
        final int movesPerStep = drawMovesGraph(context, match);
        showBottomLabels(context, movesPerStep, rowsHeight);
    }
}
