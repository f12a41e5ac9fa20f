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
	 * With a screen set, drawing goes to its fail(). Without one, the display is cleared to red.
	 */
	public void drawScreen() {
		if (screen != null) {
			screen.fail();
			return;
		}
		clearWithColor(0xff0000);
	}

	/**
	 * reset() runs before x is stored in originY, so reset cannot overwrite it.
	 */
	public void setScreen(ScreenBase scr, int x) {
		screen = scr;
		if (scr != null) {
			scr.reset();
			screen.originY = x;
		}
	}

	/**
	 * Must run before any image lookup, because drawing and sizing read context.assets.
	 */
	public void initManagers() {
		logMessage("GfxMgr.start()");
		context.random = new Random(System.currentTimeMillis());
		context.assets = new ImageCache();
		context.storage = new SoundBank();
		context.platform = new ButtonLayer();
		context.scene = new Scene();
	}

	/**
	 * A nonzero originX after onCreate is handed to handleCommand() as a screen command.
	 */
	public void updateScreen() {
		if (screen != null) {
			screen.onCreate();
			if (screen.originX != 0) {
				handleCommand(screen.originX);
			}
		}
	}

	/**
	 * Touches are converted to game space before dispatch. Down goes to onResize, up to onMove and
	 * move to onDrag.
	 */
	public void onTouchDown(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onResize(touchPoint.x, touchPoint.y);
		}
	}

	public void onTouchUp(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onMove(touchPoint.x, touchPoint.y);
		}
	}

	public void onTouchMove(int x, int y) {
		if (screen != null) {
			touchPoint.setPosition(x, y);
			screen.screenToGame(touchPoint);
			screen.onDrag(touchPoint.x, touchPoint.y);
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
