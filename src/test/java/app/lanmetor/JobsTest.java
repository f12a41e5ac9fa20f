package app.lanmetor;

import static app.lanmetor.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** One test a job of shared/JOBS.md, through GameScreen2 as the desktop start joins it. */
class JobsTest {

	@Test
	void startShowsTheMenuAndNewGameOpensTheTableAtTheCut() {
		start();
		assertInstanceOf(MenuScreen.class, screen());
		assertEquals(4, g.platform.count);
		tapMenu(0);
		assertInstanceOf(GameScreen.class, screen());
		assertEquals(0, phase());
		assertEquals("Tap the deck to cut", status());
	}
}
