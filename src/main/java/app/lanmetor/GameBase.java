/*
 * Gives every game object the shared state plus logging, store links and bounded random numbers.
 */
package app.lanmetor;

import com.badlogic.gdx.Gdx;

/**
 * Every subclass shares the single GameState instance.
 */
class GameBase {
	protected GameState context;

	protected GameBase() {
		context = GameState.getInstance();
	}

	public void logMessage(String msg) {
		// Logging only happens on desktop builds.
		if (!context.desktop) {
			return;
		}
		Gdx.app.log(">", msg);
	}

	public void openStorePage(String uniqueId) {
		if (context.desktop) {
			openUrl("http://play.google.com/store/apps/details?id=" + uniqueId);
		} else {
			openUrl("market://details?id=" + uniqueId);
		}
	}

	public void openUrl(String url) {
		Gdx.net.openURI(url);
	}

	public int randomInRange(int a, int b) {
		if (a >= b) {
			return a;
		}
		// The range is inclusive: for a=1, b=6 the remainder is 0..5, giving 1..6.
		return a + Math.abs(context.random.nextInt()) % (b - a + 1);
	}
}
