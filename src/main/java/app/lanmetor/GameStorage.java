package app.lanmetor;

/**
 * load must read fields in exactly the order save2 writes them: tag, format, rated, four statistics,
 * difficulty, sound, dealer.
 */
public class GameStorage extends GameSaver {
    void resetState() {
        GameState g = context;
        g.gamesPlayed = g.gamesWon = g.skunks = g.scoreDiffTotal = 0; g.rated = false;
        g.difficulty = 30;
        g.dealer.reset();
    }

    void load() {
        // A wrong tag leaves the stream unread and falls back to defaults.
        if(!verifyData("LANMETOR.A.")) { logMessage("LOAD ID FAILED"); resetState(); return; }
        readInt(); // format number written by save2
        GameState g = context;
        g.rated = readBoolean();
        g.gamesPlayed = readInt();
        g.gamesWon = readInt();
        g.skunks = readInt();
        g.scoreDiffTotal = readInt();
        g.difficulty = readInt();
        g.sound.loadState(this);
        g.dealer.readFrom(this);
    }

    void save2() {
        resetBuffer("LANMETOR.A.");
        writeInt(1);
        GameState g = context;
        writeBoolean(g.rated);
        writeInt(g.gamesPlayed);
        writeInt(g.gamesWon);
        writeInt(g.skunks);
        writeInt(g.scoreDiffTotal);
        writeInt(g.difficulty);
        g.sound.saveState(this);
        g.dealer.writeTo(this);
        save();
    }
}
