/*
 * Loads sound clips through libGDX and plays them by the index loadSound returned; the clip and
 * path lists grow in step, so each index also names its file.
 */
package app.lanmetor;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundBank extends GameBase {

	ArrayList clips;
	ArrayList names;

	public SoundBank() {
		this.clips = new ArrayList();
		this.names = new ArrayList();
	}

	public int loadSound(final String path) {
		final Sound snd = Gdx.audio
				.newSound(Gdx.files.internal(path));

		this.clips.add(snd);

		this.names.add(path);
		return this.clips.size() - 1;
	}

	public void playSound(final int sound) {
		// Out-of-range indexes, including -1, are ignored.
		if (sound < 0) {
			return;
		}
		if (sound >= this.clips.size()) {
			return;
		}
		this.logMessage("Play " + this.names.get(sound));
		((Sound) this.clips.get(sound)).play(1f);
	}
}
