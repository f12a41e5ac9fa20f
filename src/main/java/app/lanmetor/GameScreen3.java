package app.lanmetor;

import java.util.Random;

public class GameScreen3 extends ScaledGraphics {
	ScreenBase screen = null;
	Point touchPoint = new Point();

	public void onCharTyped(char keyCode) {
		if (screen != null) {
			screen.onKey(keyCode);
		}
	}

	/**
	 * With a screen set, drawing goes to its draw(). Without one, the display is cleared to red.
	 */
	public void drawScreen() {
		if (screen != null) {
			screen.draw();
			return;
		}
		clearWithColor(0xff0000);
	}

	/**
	 * reset() runs before exitCommand is stored, so reset cannot overwrite it.
	 */
	public void setScreen(ScreenBase scr, int exitCommand) {
		screen = scr;
		if (scr != null) {
			scr.reset();
			screen.exitCommand = exitCommand;
		}
	}

	/**
	 * Must run before any image lookup, because drawing and sizing read context.assets.
	 */
	public void initManagers() {
		logMessage("GfxMgr.start()");
		context.random = new Random(System.currentTimeMillis());
		context.assets = new ImageCache();
		context.soundBank = new SoundBank();
		context.buttons = new ButtonLayer();
		context.scene = new Scene();
	}

	/**
	 * A nonzero command after update is handed to handleCommand() as a screen command.
	 */
	public void updateScreen() {
		if (screen != null) {
			screen.update();
			if (screen.command != 0) {
				handleCommand(screen.command);
			}
		}
	}

	/**
	 * Touches are converted to game space before dispatch. Each goes to the screen's hook of the
	 * same name.
	 */
	public void onTouchDown(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onTouchDown(touchPoint.x, touchPoint.y);
		}
	}

	public void onTouchUp(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onTouchUp(touchPoint.x, touchPoint.y);
		}
	}

	public void onTouchMove(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onTouchMove(touchPoint.x, touchPoint.y);
		}
	}

	public void releaseScreen() {
		screen = null;
	}

	/**
	 * throw null raises NullPointerException; this never returns.
	 */
	public void handleCommand(int code) {
		throw null;
	}

}
