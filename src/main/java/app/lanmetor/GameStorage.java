package app.lanmetor;

/**
 * load must read fields in exactly the order save2 writes them: tag, format, started, four scores,
 * pegGoal, sound, dealer.
 */
public class GameStorage extends GameSaver {
    void resetState() {
        GameState g = context;
        g.scoreOne = g.scoreTwo = g.scoreThree = g.scoreFour = 0; g.started = false;
        g.pegGoal = 30;
        g.dealer.reset();
    }

    void load() {
        // A wrong tag leaves the stream unread and falls back to defaults.
        if(!verifyData("LANMETOR.A.")) { logMessage("LOAD ID FAILED"); resetState(); return; }
        readInt(); // format number written by save2
        GameState g = context;
        g.started = readBoolean();
        g.scoreOne = readInt();
        g.scoreTwo = readInt();
        g.scoreThree = readInt();
        g.scoreFour = readInt();
        g.pegGoal = readInt();
        g.sound.loadState(this);
        g.dealer.readFrom(this);
    }

    void save2() {
        resetBuffer("LANMETOR.A.");
        writeInt(1);
        GameState g = context;
        writeBoolean(g.started);
        writeInt(g.scoreOne);
        writeInt(g.scoreTwo);
        writeInt(g.scoreThree);
        writeInt(g.scoreFour);
        writeInt(g.pegGoal);
        g.sound.saveState(this);
        g.dealer.writeTo(this);
        save();
    }
}
