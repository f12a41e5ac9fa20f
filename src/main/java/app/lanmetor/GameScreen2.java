package app.lanmetor;

public class GameScreen2 extends a.d_2 {

	private boolean firstFrame = true;
	private GameFlow board = null;

	private InputHandler controller = new InputHandler();

	/**
	 * Runs on the first e() call. board stays null until then, so a() must not run earlier.
	 */
	private void initGame()
	{
		board = new GameFlow();
        GameContext context = GameState.getInstance();

		controller.setScreen(board);
		a.i_2.d.d(controller);

        context.desktop = a.i_2.a.f() == a.c_2.a_2.Desktop;

		board.initManagers();
	}

	@Override
	public void e() {
		if(firstFrame)
		{
			initGame();
            firstFrame = false;
		}

		a.i_2.g.T(0f, 0f, 0f, 1);
		a.i_2.g.E(16384);

		// onCreate runs every frame, after the clear.
		board.onCreate();
		
        board.draw();

    }

	@Override
	public void f(int width, int height) {
        GameContext context = GameState.getInstance();
        context.screenWidth = width;
        context.screenHeight = height;
    }

	@Override
	public void a()
	{
        board.update();
	}

	@Override
	public void d() {
	}
}
