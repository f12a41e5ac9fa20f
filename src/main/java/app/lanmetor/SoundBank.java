package app.lanmetor;

import java.util.ArrayList;

import a.i_2;
import b.b_2;

public class SoundBank extends GameBase {

	ArrayList clips;
	ArrayList names;

	public SoundBank() {
		this.clips = new ArrayList();
		this.names = new ArrayList();
	}

	/**
	 * names stays parallel to clips, so the returned index also finds the path for logging.
	 */
	public int loadSound(final String path) {
		final b_2 snd = i_2.c
				.h(i_2.e.b(path));

		this.clips.add(snd);

		this.names.add(path);
		return this.clips.size() - 1;
	}

	/**
	 * Ids outside the loaded range, such as -1, are ignored.
	 */
	public void playSound(final int sound) {
		if (sound < 0) {
			return;
		}
		if (sound >= this.clips.size()) {
			return;
		}
		this.logMessage("Play " + this.names.get(sound));
		((b_2) this.clips.get(sound)).m(1f);
	}
}
