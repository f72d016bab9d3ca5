/*
 * Holds a match's overall times and its list of games, with currentGame pointing at the last one
 * added. A new Match already holds one empty game as current, and newGame appends another and
 * makes it current, so the list is non-empty unless cleared. The two static builders return
 * matches filled from fixed values.
 */
package se.telrolor.sbgfclock.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Match {
    public Long topTime;
    public Long btmTime;
    public Long pauseTime;
    public Game currentGame;
    public List<Game> games;
    public Match() {
        topTime = btmTime = pauseTime = 0L;
        currentGame = new Game();
        games = new ArrayList<>();
        games.add(currentGame);
    }
    public void newGame() {
        currentGame = new Game();
        games.add(currentGame);
    }
    @Override
    public String toString() {
        // One line per game, each ending with a newline, in list order.
        StringBuilder gamesStr = new StringBuilder();
        for (int g = 0; g < games.size(); g++) {
            gamesStr.append(games.get(g).toString()).append('\n');
        }
        return "Match {"
                + "topTime=" + topTime
                + ", btmTime=" + btmTime
                + ", pauseTime=" + pauseTime
                + ", games=\n" + gamesStr
                + '}';
    }

    /**
     * Clears the starting empty game first so the list holds only the ten listed games; the second
     * five repeat the first five.
     */
    public static Match getExampleMatch() {
        Match match = new Match();
        match.games.clear();
        match.topTime = 349525L;
        match.btmTime = 766106L;
        match.pauseTime = 28399L;
        match.games.add(new Game(19, 19, 103924L, 120412L));
        match.games.add(new Game(18, 18, 49124L, 119853L));
        match.games.add(new Game(34, 34, 67570L, 239267L));
        match.games.add(new Game(26, 26, 64697L, 119305L));
        match.games.add(new Game(27, 27, 64210L, 167269L));
        match.games.add(new Game(19, 19, 103924L, 120412L));
        match.games.add(new Game(18, 18, 49124L, 119853L));
        match.games.add(new Game(34, 34, 67570L, 239267L));
        match.games.add(new Game(26, 26, 64697L, 119305L));
        match.games.add(new Game(27, 27, 64210L, 167269L));
        return match;
    }

    /**
     * Same pattern with eleven played games and a final all-zero game. BarFragment leaves that
     * last game out of both the bars and the moves graph, since it has no time.
     */
    public static Match getLogcatMatch() {
        Match match = new Match();
        match.games.clear();
        match.topTime = 1593782L;
        match.btmTime = 2328399L;
        match.pauseTime = 532223L;
        match.games.add(new Game(12, 12, 116594L, 107645L));
        match.games.add(new Game(17, 17, 130348L, 188017L));
        match.games.add(new Game(8, 8, 71052L, 124325L));
        match.games.add(new Game(25, 24, 203860L, 236170L));
        match.games.add(new Game(23, 23, 166838L, 237457L));
        match.games.add(new Game(16, 15, 101275L, 203078L));
        match.games.add(new Game(4, 5, 39175L, 96750L));
        match.games.add(new Game(25, 26, 220453L, 376379L));
        match.games.add(new Game(12, 12, 119206L, 119474L));
        match.games.add(new Game(19, 18, 131610L, 166339L));
        match.games.add(new Game(32, 31, 293371L, 472765L));
        match.games.add(new Game(0, 0, 0L, 0L));
        return match;
    }
}
