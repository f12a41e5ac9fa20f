/*
 * Drives the real game from tests. A static block boots a headless libGDX backend with a mocked
 * GL. start and restart build a GameScreen2 and capture the input processor it installs, and tap
 * feeds a touch and then renders one frame. until renders frames until a condition holds, and
 * deal, discard and peg chain these steps through the opening of a round. Private screen state is
 * read and written by field name through reflection, and all of it is static and shared for the
 * whole run.
 */
package app.lanmetor;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs GameScreen2 on the headless backend, its preferences in a temporary folder, with a mocked
 * GL and the input processor it installs; frames and touches are fed from the test thread.
 */
class GameDriver {
	static final GameState g = GameState.getInstance();
	/**
	 * DEAL_GO is tapped to deal and to send the crib; GO is tapped to pass while pegging and to
	 * step through the show.
	 */
	static final int[] DEAL_GO = { 110, 440 }, GO = { 290, 560 };
	static GameScreen2 app;
	static InputProcessor input;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from rendering, so frames come only from the
		// render calls made here.
		config.updatesPerSecond = -1;
		try {
			// Headless preferences are placed under the user's home, so the fresh temporary folder
			// is given relative to it, and each run starts with no saved file.
			config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
					.relativize(Files.createTempDirectory("lanmetor")).toString();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The empty listener only brings up Gdx.app, the files and the rest of the backend;
		// GameScreen2 is created and rendered by hand.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// This stub-only mock returns handle 1 for every shader and program and reports a
		// successful compile, so shader setup needs no real GL.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		// Only the link status reads 1; every other program query reads 0.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
	}

	/** A first start: nothing saved yet. */
	static void start() {
		Gdx.app.getPreferences("com.example.lanmetor").clear();
		restart();
	}

	/** A new GameScreen2 on the same preferences; its first frames end on the menu. */
	static void restart() {
		// A new Input mock per start means the verify below sees only the processor this
		// GameScreen2 installs, and it fails unless that processor was set exactly once.
		Input in = mock(Input.class);
		Gdx.input = in;
		app = new GameScreen2();
		// This is the desktop window size, so the tap coordinates used here match the layout.
		app.resize(360, 640);
		app.render();
		app.render();
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(in).setInputProcessor(processor.capture());
		input = processor.getValue();
	}

	static void tap(int x, int y) {
		input.touchDown(x, y, 0, 0);
		input.touchUp(x, y, 0, 0);
		app.render();
	}

	static void tap(int[] at) {
		tap(at[0], at[1]);
	}

	static void tapMenu(int button) {
		// Menu buttons sit 80 apart starting at y 310, so button 2 is tapped at (180, 470).
		tap(180, 310 + button * 80);
	}

	static void tapCard(int slot) {
		// Hand slots sit 57 apart starting at x 36 on the row at y 563, so slot 2 is at x 150.
		tap(36 + slot * 57, 563);
	}

	/**
	 * Renders until done holds, and fails after 3000 frames so that a stuck game ends the test
	 * instead of hanging it.
	 */
	static void until(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 3000, "the game stopped moving");
			app.render();
		}
	}

	static ScreenBase screen() {
		// GameScreen2's private board field holds the GameFlow, whose screen field is the screen
		// now shown.
		return ((GameFlow) get(app, "board")).screen;
	}

	static GameScreen game() {
		// Throws ClassCastException when the current screen is not the table.
		return (GameScreen) screen();
	}

	static int phase() {
		return get(game(), "phase");
	}

	static boolean idle() {
		return (int) get(game(), "animFrames") == 0;
	}

	static String status() {
		return get(g.table, "statusText");
	}

	/** New game, cut, then GO: six cards each. */
	static void deal() {
		start();
		tapMenu(0);
		// Taps the deck to cut before GO deals.
		tap(180, 500);
		tap(DEAL_GO);
		// Phase 2 is the crib choice; the deal animation runs until it is reached.
		until(() -> phase() == 2);
	}

	static void crib() {
		deal();
		discard();
	}

	/** Two cards to the crib and GO: the AI sends its two and pegging starts. */
	static void discard() {
		tapCard(0);
		// Waits out the first card's animation before the second tap.
		until(GameDriver::idle);
		tapCard(1);
		// Two cards in the crib lead to phase 3. After GO, the driver waits for pegging (phase 5)
		// with no animation running.
		until(() -> phase() == 3);
		tap(DEAL_GO);
		until(() -> phase() == 5 && idle());
	}

	/** Plays the first playable card or taps GO until both hands are played out. */
	static void peg() {
		while (!(boolean) get(game(), "playFinished")) {
			CardHand hand = g.dealer.hand;
			int slot = -1;
			// Scans from the last slot down, so slot ends at the lowest slot whose card fits the
			// count, or -1 if none fits.
			for (int i = hand.size - 1; i >= 0; i--)
				if (g.dealer.scorer.canAddCard(g.dealer.playedCards, hand.cards[i]))
					slot = i;
			// GO is tapped when the count is over or no card fits.
			if ((boolean) get(game(), "countFinished") || slot < 0)
				tap(GO);
			else
				tapCard(slot);
			until(() -> idle() && phase() == 5);
			// After every move, checks that the running count is at most 31.
			assertTrue(g.dealer.scorer.sumValues(g.dealer.playedCards) <= 31);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object o, String name) {
		// Walks from the runtime class up through its superclasses so that inherited private
		// fields are found; an unknown name throws IllegalArgumentException carrying that name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				continue;
			}
		}
		throw new IllegalArgumentException(name);
	}
}
