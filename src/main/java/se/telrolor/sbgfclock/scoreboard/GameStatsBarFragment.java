/*
 * Shows each player's total seconds per game as bars. Once the view exists, initBar fetches the
 * match stats and sizes the time step from the longest single time. It then fills labels and rows,
 * fits the grid lines to the rows and hides the move labels, as no moves graph is drawn here.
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

public class GameStatsBarFragment extends BarFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views cached by initWidgets are set before initBar uses
        // them.
        initBar();
    }

    /**
     * Largest time of either player in any game, so the longest bar fits within nine steps.
     */
    private long getMaxTime(Match match) {
        long maxTime = 0;
        for (Game g : match.games) {
            if (maxTime < g.btmTime) {
                maxTime = g.btmTime;
            }
            if (maxTime < g.topTime) {
                maxTime = g.topTime;
            }
        }
        return maxTime;
    }

    private void initBar() {
        final Match match = ClockAction.getTimeStats();
        long maxTime = getMaxTime(match);
        Step step = stepFromMaxTime(maxTime);
        if (step == null) {
            Log.e(MainActivity.TAG, "GameStatsFragment.initBar() -> error calculating x label steps");
            return;
        }

        final Context context = requireContext();
        setHeader(context, R.string.secs_per_game);
        setLabels(step);
        setLabelFormat(context, step);
        final int added = addRows(context, match, step, false);
        xLinesHeightFromAddedRows(context, added, false);
        // -1 for both hides the bottom move labels.
        showBottomLabels(context, -1, -1);
    }
}
