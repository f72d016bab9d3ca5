/*
 * Shows how match time splits between the top player, the bottom player and pauses, drawn as
 * stacked progress-bar slices with a matching legend. onCreateView binds four index-aligned sets
 * of views: bars, legend colour, legend name and legend value. initPie then reads the millisecond
 * totals from ClockAction.getTimeStats, converts them to seconds, sorts the three shares largest
 * first and writes each into the views at its rank. PieSlice holds the drawable and string
 * resource ids for one share, and TimeStat pairs a slice with its seconds and formats them as
 * hh:mm:ss.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import se.telrolor.sbgfclock.ClockAction;
import se.telrolor.sbgfclock.R;

/**
 * Shows the time statistics between the players as a pie chart
 *
 * Hopefully time share composes of: TOP player, BTM player and paused.
 */
public class TimeStatsFragment extends Fragment {
	/**
	 * Size of every view array below; initPie writes one index per TimeStat, so it must equal the
	 * three stats added there.
	 */
	private static final int NUM_STATS = 3;

	ProgressBar[] progressBars = new ProgressBar[NUM_STATS];
	ImageView[] legendImageViews = new ImageView[NUM_STATS];
	TextView[] legendNameTextViews = new TextView[NUM_STATS];
	TextView[] legendValueTextViews = new TextView[NUM_STATS];


	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {
		// Inflate the layout for this fragment
		final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_timestats, container, false);
		// Index 0 gets the high slice views, 1 the mid and 2 the low; initPie fills them in sorted
		// order, so index 0 shows the largest share.
		progressBars[0] = rootView.findViewById(R.id.piechart_slice_high);
		progressBars[1] = rootView.findViewById(R.id.piechart_slice_mid);
		progressBars[2] = rootView.findViewById(R.id.piechart_slice_low);

		legendImageViews[0] = rootView.findViewById(R.id.piechart_legend_high_color);
		legendImageViews[1] = rootView.findViewById(R.id.piechart_legend_mid_color);
		legendImageViews[2] = rootView.findViewById(R.id.piechart_legend_low_color);

		legendNameTextViews[0] = rootView.findViewById(R.id.piechart_legend_high_text);
		legendNameTextViews[1] = rootView.findViewById(R.id.piechart_legend_mid_text);
		legendNameTextViews[2] = rootView.findViewById(R.id.piechart_legend_low_text);

		legendValueTextViews[0] = rootView.findViewById(R.id.piechart_legend_high_value);
		legendValueTextViews[1] = rootView.findViewById(R.id.piechart_legend_mid_value);
		legendValueTextViews[2] = rootView.findViewById(R.id.piechart_legend_low_value);

		initPie();

		return rootView;
	}

	/**
	 * Initiates the pie with time stats
	 */
	private void initPie() {
		Match match = ClockAction.getTimeStats();

		PieSlice psTop = new PieSlice(R.drawable.piechart_top_player, R.drawable.piechart_legend_top_player, R.string.top_player_name);
		PieSlice psBtm = new PieSlice(R.drawable.piechart_btm_player, R.drawable.piechart_legend_btm_player, R.string.btm_player_name);
		PieSlice psPause = new PieSlice(R.drawable.piechart_paused, R.drawable.piechart_legend_paused, R.string.paused);

		TimeStat tsTop = new TimeStat(psTop, match.topTime / 1000f); // Convert to seconds
		TimeStat tsBtm = new TimeStat(psBtm, match.btmTime / 1000f);
		TimeStat tsPause = new TimeStat(psPause, match.pauseTime / 1000f);

		// Sum of all three shares in seconds, used as the denominator for each percentage.
		float totalSecs = 0f;

		List<TimeStat> tsList = new ArrayList<>();
		tsList.add(tsTop);
		totalSecs += tsTop.secs.floatValue();
		tsList.add(tsBtm);
		totalSecs += tsBtm.secs.floatValue();
		tsList.add(tsPause);
		totalSecs += tsPause.secs.floatValue();

		// Sort them for decreasing order for displaying the longest first
		tsList.sort((t1, t2) -> t2.secs.intValue() - t1.secs.intValue());

		ProgressBar p;
		Resources res = this.getResources();
		Resources.Theme theme = requireContext().getTheme();
		int i = 0;
		int progressFilled = 0;
		// Progress values are cumulative: with 600 s, 300 s and 100 s the percents are 60, 30 and
		// 10, so the bars get 60, 90 and 100. The sort compares whole seconds, so shares differing
		// by less than a second keep their insertion order, since List.sort is stable.
		for(TimeStat ts : tsList) {
			boolean isLast = (i == tsList.size() - 1);
			Drawable d = ResourcesCompat.getDrawable(res, ts.pieSlice.progressDrawableResId, theme);
			p = progressBars[i];
			p.setProgressDrawable(d);
			// If every share is zero, totalSecs is 0 and the division gives NaN, which Math.round
			// turns into 0, so only the last bar fills.
			int percent = Math.round(ts.secs.floatValue() / totalSecs * 100f);
			progressFilled += percent;
			if(isLast) { // Fill up whatever space left for last
				// Forcing the last bar to 100 absorbs rounding: three equal shares round to 33
				// each, giving 33, 66 and then 100 instead of 99.
				progressFilled = 100;
			}
			p.setProgress(progressFilled);

			// Update legend
			legendImageViews[i].setImageResource(ts.pieSlice.legendDrawableResId);
			legendNameTextViews[i].setText(ts.pieSlice.legendTextResId);
			legendValueTextViews[i].setText(ts.formatSeconds());
			i++;
		}
	}


	/**
	 * Resource ids for one share: the bar drawable, the legend colour image and the legend label
	 * string.
	 */
	static class PieSlice {
		int progressDrawableResId;
		int legendDrawableResId;
		int legendTextResId;

		public PieSlice(int progressDrawableResId, int legendDrawableResId, int legendTextResId) {
			this.progressDrawableResId = progressDrawableResId;
			this.legendDrawableResId = legendDrawableResId;
			this.legendTextResId = legendTextResId;
		}
	}

	static class TimeStat {
		PieSlice pieSlice;
		Number secs;

		public TimeStat(PieSlice pieSlice, Number value) {
			this.pieSlice = pieSlice;
			this.secs = value;
		}

		@SuppressLint("DefaultLocale")
		String formatSeconds() {
			// Truncates to whole seconds. Hours are not wrapped, so 3725 s gives 01:02:05 and
			// 90000 s gives 25:00:00.
			int seconds = secs.intValue();

			return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
		}
	}
}
