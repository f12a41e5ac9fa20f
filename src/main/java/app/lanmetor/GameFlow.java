/*
 * Switches the game between its screens in response to numeric commands. initManagers shows the
 * background screen first. Command 1 builds the shared services and then goes to the menu through
 * command 9. After that, 4 starts a fresh round, 3 restores the saved one and 11 opens statistics.
 * Commands 3 and 4 use context.dealer and context.storage, so they rely on command 1 having run.
 */
package app.lanmetor;

public class GameFlow extends GameScreen3 {
    private BackgroundScreen backgroundScreen = null;
    private GameScreen playScreen = null;
    private MenuScreen menuScreen = null;
    private StatsScreen statsScreen = null;

    @Override
    public void initManagers() {
        logMessage("GameMgr.start");
        super.initManagers();
        setScreen(backgroundScreen = new BackgroundScreen(), 1);
    }

    void initServices() {
        GameState g = context;
        g.storage = new GameStorage();
        g.dealer = new GameSave();
        g.table = new LanmetorTable();
        g.sound = new SoundPlayer();

        playScreen = new GameScreen();
        menuScreen = new MenuScreen();
        statsScreen = new StatsScreen();
        // Loading comes last because load passes the stream to sound and dealer, so both must
        // already exist here.
        g.storage.load();
    }

    @Override
    public void handleCommand(int srid) {
        switch(srid) {
            case 4: {
                context.dealer.reset();
                setScreen(playScreen, 9); break;
            }
            case 3: {
                context.storage.load();
                setScreen(playScreen, 9);
                playScreen.resumeRound(); break;
            }
            case 1: {
                initServices(); handleCommand(9); break;
            }
            case 11: setScreen(statsScreen, 9); break;
            case 9: setScreen(menuScreen, 9); break;
            default: break;
        }
    }
}
