/*
 * Serializes game state into one preferences string. resetBuffer starts it with a signature, the
 * write calls append compact characters, and save stores it. On load, verifyData must run first to
 * fetch the string and rewind, and reads must then follow the write order.
 */
package app.lanmetor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

class GameSaver extends GameBase {
	private Preferences prefs = null;
	private int position;
	private StringBuffer s;
	private String saveData;

	public GameSaver() {
		prefs = Gdx.app.getPreferences("com.example.lanmetor");
		s = new StringBuffer(1024);

	}

	public boolean verifyData(String tag) {
		// Re-reads the stored string and rewinds, so it must come before any readInt or
		// readBoolean.
		saveData = prefs.getString("com.example.lanmetor", "XXXXXXX");
		position = 0;

		logMessage("LOADED[" + saveData + "]");

		for (int i = 0; i < tag.length(); i++) {
			char saved = nextChar();
			if (saved != tag.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public char nextChar() {
		// Reading past the end yields '0', which readInt decodes as zero.
		if (position >= saveData.length()) {
			logMessage("GameSaver:prefs loading overflow");
			return '0';
		}
		return saveData.charAt(position++);
	}

	// Inverse of writeInt: single digit, '!' for negatives, or a digit count followed by base-80 digits
	public int readInt() {
		int c = nextChar();
		if (c >= '0') {
			return c - '0';
		}
		if (c == '!') {
			return -readInt();
		}
		// Inverts the count char that writeInt emits: '#' means two base-80 digits, so '#','0','1'
		// gives 0 + 1*80 = 80.
		int n = c + 2 - '#';
		int k = 1;
		int x = 0;
		for (int i = 0; i < n; i++) {
			x = x + k * readInt();
			k *= 80;
		}
		return x;
	}

	public void resetBuffer(String sig) {
		s.setLength(0);
		for (int i = 0; i < sig.length(); i++) {
			writeChar(sig.charAt(i));
		}
	}

	public void save() {
		String result = s.toString();
		logMessage("SAVED[" + result + "]");
		prefs.putString("com.example.lanmetor", result);
		prefs.flush();
	}

	public void writeBoolean(boolean b) {
		if (b) {
			writeInt(1);
		} else {
			writeInt(0);
		}
	}

	// Values 0..79 are one char; larger values are a digit count char followed by base-80 digits, least significant first
	public void writeInt(int value) {
		if (value >= 0 && value <= 79) {
			char c = (char) ('0' + value);
			writeChar(c);
			return;
		}
		if (value < 0) {
			writeChar('!');
			writeInt(-value);
			return;
		}
		int k = 0;
		int p = value;
		while (p > 0) {
			p /= 80;
			k++;
		}
		// k counts base-80 digits and is stored as k-2, because one-digit values never reach here.
		k -= 2;
		writeChar((char) (k + '#'));
		while (value > 0) {
			writeInt(value % 80);
			value /= 80;
		}
	}

	public boolean readBoolean() {
		return readInt() != 0;
	}

	public void writeChar(char c) {
		s.append(c);
	}
}
