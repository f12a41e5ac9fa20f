package app.lanmetor;

public class GameFlow extends GameScreen3 {
    private BackgroundScreen gameScreen = null;
    private GameScreen playScreen = null;
    private MenuScreen resultScreen = null;
    private StatsScreen helpScreen = null;

    @Override
    public void initManagers() {
        logMessage("GameMgr.start");
        super.initManagers();
        setScreen(gameScreen = new BackgroundScreen(), 1);
    }

    /**
     * load runs last because it reads into sound and dealer, which must exist first.
     */
    void initServices() {
        GameState g = context;
        g.storage2 = new GameStorage();
        g.dealer = new GameSave();
        g.table = new LanmetorTable();
        g.sound = new SoundPlayer();

        playScreen = new GameScreen();
        resultScreen = new MenuScreen();
        helpScreen = new StatsScreen();
        g.storage2.load();
    }

    @Override
    public void handleCommand(int srid) {
        switch(srid) {
            case 4: {
                context.dealer.reset();
                setScreen(playScreen, 9); break;
            }
            case 3: {
                context.storage2.load();
                setScreen(playScreen, 9);
                // The saved state is reloaded before the round advances.
                playScreen.advanceRound(); break;
            }
            case 1: {
                // Builds everything, then shows the same screen as command 9.
                initServices(); handleCommand(9); break;
            }
            case 11: setScreen(helpScreen, 9); break;
            case 9: setScreen(resultScreen, 9); break;
            default: break;
        }
    }
}
