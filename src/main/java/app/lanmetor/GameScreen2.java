/*
 * Connects the libGDX application lifecycle to the game. On the first render it creates the
 * GameFlow, makes the InputHandler the input processor and records whether it runs on desktop.
 * After that, every frame clears to black, then updates and draws the board. resize writes the new
 * size into the shared context.
 */
package app.lanmetor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class GameScreen2 extends ApplicationAdapter {

	private boolean firstFrame = true;
	private GameFlow board = null;

	private InputHandler controller = new InputHandler();

	/**
	 * Runs on the first render() call. board stays null until then, so dispose() must not run earlier.
	 */
	private void initGame()
	{
		board = new GameFlow();
        GameContext context = GameState.getInstance();

		controller.setScreen(board);
		Gdx.input.setInputProcessor(controller);

        context.desktop = Gdx.app.getType() == Application.ApplicationType.Desktop;

		// initManagers runs after the desktop flag is set, so code it calls can read that flag.
		board.initManagers();
	}

	@Override
	public void render() {
		if(firstFrame)
		{
			initGame();
            firstFrame = false;
		}

		Gdx.gl.glClearColor(0f, 0f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// updateScreen runs every frame, after the clear.
		board.updateScreen();
		
        board.drawScreen();

    }

	@Override
	public void resize(int width, int height) {
        GameContext context = GameState.getInstance();
        context.screenWidth = width;
        context.screenHeight = height;
    }

	@Override
	public void dispose()
	{
        board.releaseScreen();
	}

	@Override
	public void pause() {
	}
}
