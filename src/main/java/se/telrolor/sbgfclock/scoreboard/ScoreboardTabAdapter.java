/*
 * Supplies the four statistics pages for the tabbed screen and their tab titles. Titles are read
 * from string resources once, in the constructor, and held in an array indexed by page position.
 * createFragment and getItemTitle use the same position-to-page order, so each page and its label
 * stay matched.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import se.telrolor.sbgfclock.R;

/**
 * TabAdapter for scoreboard, timestats and stats
 */
public class ScoreboardTabAdapter extends FragmentStateAdapter {

	/**
	 * Page count reported to ViewPager2; it must match the size of titles and the branches in
	 * createFragment and getItemTitle.
	 */
	private static final int FRAGMENT_COUNT = 4;

	private final String[] titles = new String[FRAGMENT_COUNT];

	public ScoreboardTabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context context) {
		super(fragmentManager, lifecycle);

		Resources res = context.getResources();

		titles[0] = res.getString(R.string.scoreboard);
		titles[1] = res.getString(R.string.timestats);
		titles[2] = res.getString(R.string.gamestats);
		titles[3] = res.getString(R.string.movestats);
	}

	@NonNull
	@Override
	public Fragment createFragment(int position) {
		// Each call returns a new fragment. Positions 0 to 2 map to scoreboard, time stats and
		// game stats, and every other position falls through to move stats.
		if(position == 0) {
			return new ScoreboardFragment();
		}
		if(position == 1) {
			return new TimeStatsFragment();
		}
		if(position == 2) {
			return new GameStatsBarFragment();
		}

		return new MoveStatsBarFragment();
	}

	@Override
	public int getItemCount() {
		return FRAGMENT_COUNT;
	}

	/**
	 * Any position above 2 gets the last title, matching createFragment.
	 */
	public String getItemTitle(int position) {
		if(position == 0) {
			return titles[0];
		}
		if(position == 1) {
			return titles[1];
		}
		if(position == 2) {
			return titles[2];
		}

		return titles[3];
	}
}
