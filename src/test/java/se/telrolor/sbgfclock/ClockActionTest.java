package se.telrolor.sbgfclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static se.telrolor.sbgfclock.ClockAction.BTM_CLOCK;
import static se.telrolor.sbgfclock.ClockAction.PAUSED;
import static se.telrolor.sbgfclock.ClockAction.READY;
import static se.telrolor.sbgfclock.ClockAction.TOP_CLOCK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import se.telrolor.sbgfclock.scoreboard.Game;
import se.telrolor.sbgfclock.scoreboard.Match;

@RunWith(Driver.Runner.class)
public class ClockActionTest {

    @Before
    public void clear() {
        ClockAction.clearActions();
    }

    private static void put(long time, int state, int scoreTarget) {
        ClockAction.map.put(time, new ClockAction.Action(state, scoreTarget, 1, 1));
    }

    /**
     * Each action lasts until the next: a clock state adds its time and a move to that side,
     * READY and PAUSED add pause time, and a score adds pause time and starts a new game.
     */
    @Test
    public void timeStatsSplitTheTimeByStateAndGame() {
        put(0, READY, 0);
        put(1000, TOP_CLOCK, 0);
        put(4000, BTM_CLOCK, 0);
        put(6000, PAUSED, 0);
        put(7000, PAUSED, TOP_CLOCK);
        put(7500, TOP_CLOCK, 0);
        put(9000, BTM_CLOCK, 0);

        Match match = ClockAction.getTimeStats();
        assertEquals(4500L, (long) match.topTime);
        assertEquals(2000L, (long) match.btmTime);
        assertEquals(2500L, (long) match.pauseTime);
        assertEquals(2, match.games.size());
        Game first = match.games.get(0);
        assertArrayEquals(new long[]{1, 3000, 1, 2000},
                new long[]{first.topMoves, first.topTime, first.btmMoves, first.btmTime});
        Game second = match.games.get(1);
        assertArrayEquals(new long[]{1, 1500, 0, 0},
                new long[]{second.topMoves, second.topTime, second.btmMoves, second.btmTime});
    }

    /**
     * A score and the state that follows it in the same millisecond are both kept, in order.
     */
    @Test
    public void actionsInOneMillisecondAreAllKept() {
        ClockAction.setState(PAUSED);
        ClockAction.addStateAction();
        ClockAction.addScoreAction(BTM_CLOCK, 2, 4);
        ClockAction.setState(READY);
        ClockAction.addStateAction();

        ClockAction.Action[] actions = ClockAction.getActions().values()
                .toArray(new ClockAction.Action[0]);
        assertEquals(3, actions.length);
        assertEquals(0, actions[0].mScoreTarget);
        assertEquals(4, actions[1].mScoreValue);
        assertEquals(READY, actions[2].mState);
    }
}
