/*
 * Starts the game on the LWJGL3 desktop backend: main builds a titled window configuration and
 * passes it to the application with a new GameScreen2 as the listener.
 */
package app.lanmetor;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: one 360x640 window, the game area that GameContext and ScaledGraphics assume.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Lanmetor");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new GameScreen2(), config);
	}
}
