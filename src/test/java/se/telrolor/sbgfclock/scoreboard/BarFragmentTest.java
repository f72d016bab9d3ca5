package se.telrolor.sbgfclock.scoreboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import se.telrolor.sbgfclock.Driver;

@RunWith(Driver.Runner.class)
public class BarFragmentTest {
    private final BarFragment chart = new BarFragment();

    private void assertStep(int value, int type, long maxTime) {
        BarFragment.Step step = chart.stepFromMaxTime(maxTime);
        assertEquals(value, step.value);
        assertEquals(type, step.type);
    }

    /**
     * Nine steps cover the longest time: whole seconds up to nine minutes, then minutes rounded
     * up; moves take the smallest scale that covers them, and 25 past the last.
     */
    @Test
    public void stepsCoverTheLongestTime() {
        assertStep(15, BarFragment.Step.SECS, 100000);
        assertStep(60, BarFragment.Step.SECS, BarFragment.NINE_MINS);
        assertStep(2, BarFragment.Step.MINS, BarFragment.NINE_MINS + 1);
        assertStep(3, BarFragment.Step.MINS, 1200000);

        assertEquals(4f, chart.movesPerStepFromMax(34), 0f);
        assertEquals(1f, chart.movesPerStepFromMax(9), 0f);
        assertEquals(25f, chart.movesPerStepFromMax(300), 0f);
    }

    /**
     * The moves line has a point per played game, the larger side's moves, and its maximum.
     */
    @Test
    public void movesLineSkipsUnplayedGames() {
        BarFragment.Moves moves = chart.fromMatch(Match.getLogcatMatch());
        assertEquals(11, moves.values.length);
        assertEquals(25f, moves.values[3], 0f);
        assertEquals(26f, moves.values[7], 0f);
        assertEquals(32f, moves.max, 0f);
    }
}
