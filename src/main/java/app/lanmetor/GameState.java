/*
 * Single shared instance holding the services, player statistics and settings that the other
 * classes reach through context.
 */
package app.lanmetor;

public class GameState extends GameContext {
    private static GameState instance = new GameState();
    public GameStorage storage;

    public GameSave dealer;
    public LanmetorTable table;

    public SoundPlayer sound;

    public int gamesPlayed, gamesWon, skunks, scoreDiffTotal;
    public boolean rated;
    public int difficulty;

    /**
     * The order matches the categoryScores slots in HandScorer: 0 runs, 1 pairs, 2 fifteen, 3
     * flush, 4 jack.
     */
    public final static String[] scoreNames = { // Index numbers matter!
        "Runs", "Pairs", "Fifteen", "Flush", "Jack"
    };

    public static GameState getInstance() { return instance; }

    private GameState() {}
}
