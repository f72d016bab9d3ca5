/*
 * Shows a bar chart of the average seconds per move of each player in each game of the match from
 * ClockAction.getTimeStats(), reusing the game-stats layout. initPlot resets MAX_SECS, builds the
 * top and bottom series through getSeries, which raises MAX_SECS as a side effect, and only then
 * sets the range bounds and step from it. Bar width mode, left inset and plot height follow from
 * the number of plotted games through Util helpers.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.androidplot.util.PixelUtils;
import com.androidplot.xy.BarFormatter;
import com.androidplot.xy.BarRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.StepMode;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import se.telrolor.sbgfclock.ClockAction;
import se.telrolor.sbgfclock.MainActivity;
import se.telrolor.sbgfclock.R;
import se.telrolor.sbgfclock.Util;

public class MoveStatsFragment extends Fragment
{
	private XYPlot plot;
	int NUM_GAMES = 0;
	int MIN_SECS = 0;
	/**
	 * Whole-number top of the range, kept above the largest per-move average of either player;
	 * getSeries writes it.
	 */
	int MAX_SECS = 0;

	@Override
	public View onCreateView(LayoutInflater inflater,
			  ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup root = 
				  (ViewGroup)inflater.inflate(R.layout.fragment_gamestats,
							 container, false);
		plot = root.findViewById(R.id.plot);
		initPlot();
		return root;
	}

	private void initPlot()
	{
		plot.setTitle(getString(R.string.secs_per_move));
		plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM)
					 .setFormat(new DecimalFormat("#"));
		plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT)
					 .setFormat(new DecimalFormat("#"));
		Match m = ClockAction.getTimeStats();
		// A recreated view starts its range afresh from this match's games.
		MAX_SECS = 0;
		XYSeries topSeries = getSeries(m, getString(R.string.top), true);
		XYSeries btmSeries = getSeries(m, getString(R.string.btm), false);

		// A size counts plotted games; both series use the same skip test, so the sizes normally
		// match.
		int topSize = topSeries.size();
		int btmSize = btmSeries.size();
		if (topSize != btmSize)
			Log.d(MainActivity.TAG, "WARN: MoveStatsFragment.initPlot()"
					  + " -> unequal size of series: " + topSize
					  + " AND " + btmSize);
		BarFormatter topFormat =
					 new BarFormatter(Util.colorsFromResIds(
								requireContext(), R.color.theme_blue)[0], 0x0);
		BarFormatter btmFormat =
					 new BarFormatter(Util.colorsFromResIds(
								requireContext(), R.color.theme_orange)[0], 0x0);
		plot.addSeries(topSeries, topFormat);
		plot.addSeries(btmSeries, btmFormat);

		// The bounds use the MAX_SECS left by both getSeries calls; called before them, the top
		// would still be 0.
		plot.setRangeBoundaries(MIN_SECS, MAX_SECS, BoundaryMode.FIXED);
		int step = Util.stepValueFromMaxTime(MAX_SECS);
		plot.setRangeStep(StepMode.INCREMENT_BY_VAL, step);
		plot.setDomainStep(StepMode.SUBDIVIDE, topSize);

		BarRenderer renderer = plot.getRenderer(BarRenderer.class);
		renderer.setBarOrientation(BarRenderer.BarOrientation.SIDE_BY_SIDE);
		Util.BarSize s = Util.calcBar(topSize);
		// A type of 0 selects a fixed bar-group width, any other type a fixed gap, both given in
		// dp.
		if (s.type() == 0.0f)
		{
			renderer.setBarGroupWidth(BarRenderer.BarGroupWidthMode.FIXED_WIDTH, PixelUtils.dpToPix(s.value()));
		}
		else
		{
			renderer.setBarGroupWidth(BarRenderer.BarGroupWidthMode.FIXED_GAP, PixelUtils.dpToPix(s.value()));
		}
		plot.getGraph().getGridInsets().setLeft(PixelUtils.dpToPix(s.insetLeft()));
		float h = Util.calcPlotHeight(topSize);
		if (h > 0)
		{
			plot.getLayoutParams().height =
						(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());
			plot.requestLayout();
		}
    }

	/**
	 * Returns interleaved x,y pairs where x numbers the kept games from 1 and y is a fractional
	 * per-move average, not a rounded value.
	 */
	private XYSeries getSeries(Match m, String title, boolean top)
	{
		List <Number> series = new ArrayList<>();
		int numGames = m.games.size();
		if (numGames > NUM_GAMES)
			NUM_GAMES = numGames;

		int idx = 1;
		for (int i = 0; i < numGames; i++)
		{
			Game g = m.games.get(i);
			// Both move counts must be positive, which also keeps the divisions below from
			// dividing by zero.
			if (g.btmMoves <= 0 || g.topMoves <= 0)
				continue; // skip games where a player has no moves
			series.add(idx);
			float t;
			if (top)
				t = ((float)g.topTime / g.topMoves) / 1000.0f;
			else
				t = ((float)g.btmTime / g.btmMoves) / 1000.0f;
			// The bound goes to the next whole number above t, so 7.5 makes MAX_SECS 8 and the bar
			// stays below the top; a later 7.9 leaves it at 8.
			if (t > MAX_SECS)
				MAX_SECS = 1 + (int) t;
			series.add(t);
			idx++;
		}
		return new SimpleXYSeries(series, SimpleXYSeries.ArrayFormat.XY_VALS_INTERLEAVED, title);
	}
}
