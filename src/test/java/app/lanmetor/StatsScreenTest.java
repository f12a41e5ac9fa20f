/*
 * Checks when StatsScreen offers the rating prompt, and the figures it draws through a mocked bold
 * font.
 */
package app.lanmetor;

import static app.lanmetor.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

class StatsScreenTest {

	@Test
	void theRatingPromptComesAfterTheFirstFifthAndTwentiethWinOnlyUntilRatedOrDismissed() {
		start();
		tapMenu(2);
		StatsScreen stats = (StatsScreen) screen();
		for (int wins = 0; wins <= 25; wins++) {
			g.gamesWon = wins;
			// The prompt shows at exactly 1, 5 and 20 wins.
			assertEquals(wins == 1 || wins == 5 || wins == 20, stats.canShowRate());
		}
		g.rated = true;
		assertFalse(stats.canShowRate());
		g.rated = false;
		g.gamesWon = 1;
		// Dismissing the prompt hides it and keeps the statistics screen.
		tap(300, 220);
		assertFalse(stats.canShowRate());
		assertInstanceOf(StatsScreen.class, screen());
	}

	@Test
	void itShowsGamesWinningRatioSkunksAndTheAverageDifference() {
		start();
		g.gamesPlayed = 4;
		g.gamesWon = 3;
		g.skunks = 1;
		g.scoreDiffTotal = -10;
		BitmapFont font = mock(BitmapFont.class);
		set(g.table, "boldFont", font);
		tapMenu(2);
		// Four games; 75% from 3 of 4 won; one skunk; and -10 over 4 games shown as -2.
		for (String figure : new String[] { "4", "75%", "1", "-2" })
			verify(font, atLeastOnce()).drawText(eq(figure), anyFloat(), anyFloat(), eq(1), eq(0));
	}
}
