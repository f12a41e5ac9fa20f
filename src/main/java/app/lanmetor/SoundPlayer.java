/*
 * Plays the click and move sounds, loaded when the player is created, only while soundOn is set,
 * and stores the sound setting in the shared save stream.
 */
package app.lanmetor;

public class SoundPlayer extends SoundBank {
    public boolean musicOn = true;
    public boolean soundOn = true;

    private int clickSoundId = loadSound("click.wav");
    private int moveSoundId = loadSound("move.wav");

    private int lastSoundIndex = -1;

    SoundPlayer() {}

    void playClick() {
        playSoundIndex(clickSoundId);
    }

    void playMove() {
        playSoundIndex(moveSoundId);
    }

    private void playSoundIndex(int soundidx) {
        if(!soundOn) return;
        playSound(soundidx);
        lastSoundIndex = soundidx;
        logMessage("soundidx = " + soundidx);
    }

    /**
     * Reads the four values saveState writes, in the same order, but keeps only soundOn; the other
     * three are read and discarded so the dealer data after them stays aligned.
     */
    public void loadState(GameSaver save) {
        soundOn = save.readBoolean();
        save.readBoolean();
        save.readInt();
        save.readInt();
    }

    public void saveState(GameSaver save) {
        save.writeBoolean(soundOn);
        save.writeBoolean(false);
        save.writeInt(100);
        save.writeInt(100);
    }
}
