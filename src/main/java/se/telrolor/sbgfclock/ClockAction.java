package se.telrolor.sbgfclock;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import se.telrolor.sbgfclock.scoreboard.Game;
import se.telrolor.sbgfclock.scoreboard.Match;

/* Static helper class that keeps track of user actions.  Also calculates time spent on each move
 * when requested. */

public class ClockAction {

    /**
     * State values are also indexes into STATE_NAMES, so their order must match that array.
     */
    public static final int PAUSED = 0;
    public static final int TOP_CLOCK = 1;
    public static final int BTM_CLOCK = 2;
    public static final int READY = 3;

    private static final String[] STATE_NAMES = {"PAUSED", "TOP_CLOCK", "BTM_CLOCK", "READY"};
    /**
     * Indexed by score target: 0 for state actions, TOP_CLOCK and BTM_CLOCK for the side that
     * scored.
     */
    private static final String[] SCORE_TARGETS = {"NONE", "TOP", "BOTTOM"};
    private static final String[] SCORE_NAMES = {"NONE", "SINGLE", "GAMMON", "BACKGAMMON"};

    // Current state of the clock
    private static int mState;

    // Map of all user actions, key is timestamp in ms from epoch
    public static Map<Long, Action> map = new TreeMap<>();

    public static int getState() {
        return mState;
    }

    public static void setState(int state) {
        mState = state;
    }

    /*
     * Helper function to return an array of the timestamps of the time sorted actions map
     */
    static Long[] clockActionKeysAsArray() {
        // TreeMap keeps keys ascending, so the array is in time order.
        Set<Long> keySet = map.keySet();
        return keySet.toArray(new Long[0]);
    }

    /*
     * Run through user actions and calculate time spend in each state, and summarize
     * times / scores per game and overall
     */

    public static Match getTimeStats() {
        Match stats = new Match();

        Long[] keys = clockActionKeysAsArray();
        // Each action lasts until the next one starts. The last action has no end time and adds
        // nothing, and fewer than two actions give an empty Match.
        for (int ii = 0; ii < keys.length - 1; ii++) {
            // Calculate the elapsed time within this event (from time state A to time state B)
            Long timeStart = keys[ii];
            Long timeEnd = keys[ii + 1];
            long timeDiff = timeEnd - timeStart;

            // If the action is based on clock state, add elapsed time to that action
            // If the action is scoring / game/match event, add elapsed time to the PAUSE action
            Action thisAction = map.get(timeStart);
            if (thisAction == null) {
                throw new AssertionError();
            }

            // A target of 0 marks a state action, since addStateAction stores PAUSED there.
            if (thisAction.mScoreTarget == ClockAction.PAUSED) {
                if (thisAction.mState == ClockAction.TOP_CLOCK) {
                    stats.topTime += timeDiff;
                    stats.currentGame.topTime += timeDiff;
                    stats.currentGame.topMoves++;
                } else if (thisAction.mState == ClockAction.BTM_CLOCK) {
                    stats.btmTime += timeDiff;
                    stats.currentGame.btmTime += timeDiff;
                    stats.currentGame.btmMoves++;
                } else {
                    // READY and PAUSED both count as pause time.
                    stats.pauseTime += timeDiff;
                }
            } else {
                // all other actions are scoring actions.  Add the elapsed time to pause action,
                // since scoring is basically part of a pause.  Also, start a new game every time
                // a score is awarded.
                stats.pauseTime += timeDiff;
                stats.newGame();
            }
        }
        return stats;
    }

    @IntDef({PAUSED, TOP_CLOCK, BTM_CLOCK, READY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static Map<Long, Action> getActions() {
        return map;
    }

    public static void addStateAction() {
        // Stores the current state with no score target, so getTimeStats counts it as a clock
        // action.
        ClockAction.map.put(nextTime(), new ClockAction.Action(
                ClockAction.mState, ClockAction.PAUSED, 0, 0));
    }

    public static void addScoreAction(int target, int type, int score) {
        ClockAction.map.put(nextTime(), new ClockAction.Action(
                ClockAction.mState, target, score, type));
    }

    private static long nextTime() {
        // An action in the same millisecond as an earlier one, such as a score and the READY that
        // follows it on return from the pause screen, takes the next free one instead of
        // replacing it.
        long time = System.currentTimeMillis();
        while (map.containsKey(time)) {
            time++;
        }
        return time;
    }

    public static void clearActions() {
        ClockAction.map.clear();
    }

    public static class Action {
        int mState;
        public int mScoreTarget;
        public int mScoreValue;
        public int mScoreType;

        Action(int state, int target, int score, int type) {
            mState = state;
            mScoreTarget = target;
            mScoreValue = score;
            mScoreType = type;
        }

        @NonNull
        @Override
        public String toString() {
            // Every field but the score indexes a name array, so a state or type outside 0 to 3,
            // or a target outside 0 to 2, throws here.
            return "Action{" +
                    "state=" + STATE_NAMES[mState] +
                    ", scoreTarget=" + SCORE_TARGETS[mScoreTarget] +
                    ", scoreType=" + SCORE_NAMES[mScoreType] +
                    ", score=" + mScoreValue +
                    "}";
        }
    }

}
