/*
 * Forwards libGDX key and touch events to a GameScreen3, following one pointer at a time so that
 * multi-touch reaches the game as a single touch.
 */
package app.lanmetor;

import com.badlogic.gdx.InputAdapter;

class InputHandler extends InputAdapter {
	private GameScreen3 screen = null;
	private int pointerId = -1;

	@Override
	public boolean keyTyped(char character) {
		if (screen != null) {
			screen.onCharTyped(character);
		}
		return true;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Only the first finger down is tracked; others are ignored until it lifts.
		if ((screen != null) && (pointerId < 0)) {
			pointerId = pointer;
			screen.onTouchDown(x, y);
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if ((screen != null) && (pointerId == pointer)) {
			screen.onTouchMove(x, y);
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if ((screen != null) && (pointerId == pointer)) {
			screen.onTouchUp(x, y);
			// Freeing the slot lets the next touch down be accepted.
			pointerId = -1;
		}
		return true;
	}

	public void setScreen(GameScreen3 scene) {
		screen = scene;
	}
}
