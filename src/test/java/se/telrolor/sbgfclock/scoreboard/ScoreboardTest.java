/*
 * Plays two games on the main screen, scores them from the pause screen and opens the scoreboard
 * from there. It then checks the four tab pages: the per-game table, the time pie, the
 * seconds-per-game bars, and the seconds-per-move bars with a moves line. Pages are reached by
 * switching the ViewPager2 and looking up the fragment its adapter tagged "f" plus the position.
 * The last test hosts the androidplot fragments in a bare activity instead.
 */
package se.telrolor.sbgfclock.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.telrolor.sbgfclock.Driver.tap;
import static se.telrolor.sbgfclock.Driver.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.androidplot.xy.XYPlot;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import se.telrolor.sbgfclock.Driver;
import se.telrolor.sbgfclock.MainActivity;
import se.telrolor.sbgfclock.PauseActivity;
import se.telrolor.sbgfclock.R;

@RunWith(Driver.Runner.class)
public class ScoreboardTest {
    private ScoreboardTabActivity scoreboard;

    /**
     * Two games: the top player plays 30 s and 10 s, the bottom player 20 s and 40 s; the top
     * player wins the first, the bottom player the second with a gammon. Then the pause screen's
     * scoreboard button opens the scoreboard.
     */
    @Before
    public void playTwoGames() {
        ActivityController<MainActivity> main = Driver.launch();
        // Each tap hands the turn over, and the wait is charged to the side that runs, delay
        // included: in the first game top runs 30 s, then bottom 20 s.
        tap(main.get(), R.id.btmLayout, 30);
        tap(main.get(), R.id.topLayout, 20);
        Driver.score(main, 0, R.id.btn_top_win_single);
        // In the second game top runs 10 s and bottom 40 s, which makes 40 s for top and 60 s for
        // bottom over both games.
        tap(main.get(), R.id.btmLayout, 10);
        tap(main.get(), R.id.topLayout, 40);
        Driver.score(main, 0, R.id.btn_btm_win_gammon);
        openScoreboard(main);
    }

    private void openScoreboard(ActivityController<MainActivity> main) {
        // The scoreboard is started with a plain startActivity, so its intent is taken with
        // getNextStartedActivity rather than the for-result form that Driver.open uses.
        PauseActivity pause = Driver.open(main, Driver.PAUSE, PauseActivity.class);
        pause.findViewById(R.id.btn_score_board).performClick();
        scoreboard = Robolectric.buildActivity(ScoreboardTabActivity.class,
                shadowOf(pause).getNextStartedActivity()).setup().get();
    }

    private View tab(int position) {
        ViewPager2 pager = scoreboard.findViewById(R.id.pager);
        // false switches without smooth scrolling; idling lets the pager create the page, whose
        // view requireView needs or it throws.
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        Fragment page = scoreboard.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView();
    }

    /**
     * Rows are games, and columns hold the number, the player, the points and the running score;
     * every cell is read as a TextView.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void tableHasARowPerGame() {
        TabLayout tabs = scoreboard.findViewById(R.id.tab_layout);
        String[] titles = {"Poäng", "Tid", "Partier", "Drag"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        TableLayout table = tab(0).findViewById(R.id.scoreboard_table_layout);
        assertEquals(2, table.getChildCount());
        // Cell texts are padded: the first game is top's single, 1 - 0, and the second is bottom's
        // gammon, 2 points, making 1 - 2.
        assertEquals(" 1.", cell(table, 0, 0));
        assertEquals("Övre spelaren", cell(table, 0, 1));
        assertEquals(" 1p", cell(table, 0, 2));
        assertEquals(" 1 - 0", cell(table, 0, 3));
        assertEquals("Nedre spelaren", cell(table, 1, 1));
        assertEquals(" 2p (g)", cell(table, 1, 2));
        assertEquals(" 1 - 2", cell(table, 1, 3));
    }

    @Test
    public void pieSharesTheTime() {
        View page = tab(1);
        assertEquals("Nedre spelaren", ((TextView) page.findViewById(R.id.piechart_legend_high_text)).getText());
        // Bottom's 60 s is the largest share and top's 40 s the middle one. The high slice's 60 is
        // bottom's part of the 100 s, and the mid slice reads 100, which is 60 + 40.
        assertEquals("00:01:00", ((TextView) page.findViewById(R.id.piechart_legend_high_value)).getText());
        assertEquals("Övre spelaren", ((TextView) page.findViewById(R.id.piechart_legend_mid_text)).getText());
        assertEquals("00:00:40", ((TextView) page.findViewById(R.id.piechart_legend_mid_value)).getText());
        assertEquals("Paus", ((TextView) page.findViewById(R.id.piechart_legend_low_text)).getText());
        assertEquals(60, ((ProgressBar) page.findViewById(R.id.piechart_slice_high)).getProgress());
        assertEquals(100, ((ProgressBar) page.findViewById(R.id.piechart_slice_mid)).getProgress());
    }

    @Test
    public void gameChartHasABarPairPerGame() {
        View page = tab(2);
        assertEquals("Sekunder per parti", ((TextView) page.findViewById(R.id.header)).getText());
        // The longest bar is bottom's 40 s; nine 5 s steps cover it, so the ninth label reads 45.
        assertEquals("45", ((TextView) page.findViewById(R.id.bar_label9)).getText());
        ViewGroup rows = page.findViewById(R.id.bar_yrows);
        assertEquals(2, rows.getChildCount());
        // In the second game's row, child 1 holds the bar pair, top's 10 s and bottom's 40 s, so
        // the widths stand 1 to 4.
        ViewGroup bars = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        assertEquals(4 * bars.getChildAt(0).getLayoutParams().width,
                bars.getChildAt(1).getLayoutParams().width);
        assertEquals(View.GONE, page.findViewById(R.id.btm_xlabels).getVisibility());
    }

    /**
     * A game past nine minutes takes steps of whole minutes, and its bar stays within the chart.
     */
    @Test
    public void gameChartFitsAGameOfTenMinutes() {
        // A fresh launch clears the two games. Top runs 600 s, ten minutes, which is past nine, so
        // the steps are whole minutes: 2 min, and nine steps reach the 18 on the last label.
        ActivityController<MainActivity> main = Driver.launch();
        tap(main.get(), R.id.btmLayout, 600);
        openScoreboard(main);
        View page = tab(2);
        assertEquals("min", ((TextView) page.findViewById(R.id.bar_label_fmt)).getText());
        assertEquals("18", ((TextView) page.findViewById(R.id.bar_label9)).getText());
        ViewGroup rows = page.findViewById(R.id.bar_yrows);
        View topBar = ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0);
        float fullWidth = new BarFragment().barFullWidth(scoreboard);
        // The unscored game still makes one row; top's bar takes 10 of the 18 minutes of the full
        // width, within a pixel.
        assertEquals(fullWidth * 10 / 18, topBar.getLayoutParams().width, 1);
    }

    @Test
    public void moveChartShowsSecondsPerMoveAndTheMovesLine() {
        View page = tab(3);
        assertEquals("Sekunder per drag", ((TextView) page.findViewById(R.id.header)).getText());
        // Both games have a row. The moves labels show on this page only, and with one move per
        // side in each game the 1-move scale puts 9 on the ninth label.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.bar_yrows)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btm_xlabels).getVisibility());
        assertEquals("9", ((TextView) page.findViewById(R.id.btm_label9)).getText());
    }

    /**
     * The androidplot fragments of another version open with the same statistics.
     */
    @Test
    public void plotFragmentsOpen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] titles = {"Sekunder per parti", "Sekunder per drag"};
        Fragment[] fragments = {new GameStatsFragment(), new MoveStatsFragment()};
        for (int i = 0; i < fragments.length; i++) {
            // commitNow attaches the fragment at once, so its view exists for the lookup that
            // follows.
            host.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragments[i]).commitNow();
            XYPlot plot = fragments[i].requireView().findViewById(R.id.plot);
            assertEquals(titles[i], plot.getTitle().getText());
            assertEquals(2, plot.getRegistry().size());
            assertEquals(2, plot.getRegistry().getSeriesList().get(1).size());
        }
    }
}
