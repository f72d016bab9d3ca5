/*
 * Per-game record of each player's move count and elapsed time in milliseconds, which BarFragment
 * divides by ONE_SEC. The no-argument constructor starts every count and time at zero.
 */
package se.telrolor.sbgfclock.scoreboard;

import androidx.annotation.NonNull;

public class Game {
    public int topMoves;
    public int btmMoves;
    public Long topTime;
    public Long btmTime;
    Game() {
        topMoves = btmMoves = 0;
        btmTime = topTime = 0L;
    }
    Game(int topMoves, int btmMoves, Long topTime, Long btmTime) {
        this.topMoves = topMoves;
        this.btmMoves = btmMoves;
        this.topTime = topTime;
        this.btmTime = btmTime;
    }
    @NonNull
    @Override
    public String toString() {
        return "Game {" +
                "topMoves=" + topMoves +
                ", btmMoves=" + btmMoves +
                ", topTime=" + topTime +
                ", btmTime=" + btmTime +
                '}';
    }
}
