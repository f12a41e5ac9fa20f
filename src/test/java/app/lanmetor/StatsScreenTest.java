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
			g.scoreTwo = wins;
			assertEquals(wins == 1 || wins == 5 || wins == 20, stats.canShowRate());
		}
		g.started = true;
		assertFalse(stats.canShowRate());
		g.started = false;
		g.scoreTwo = 1;
		tap(300, 220);
		assertFalse(stats.canShowRate());
		assertInstanceOf(StatsScreen.class, screen());
	}

	@Test
	void itShowsGamesWinningRatioSkunksAndTheAverageDifference() {
		start();
		g.scoreOne = 4;
		g.scoreTwo = 3;
		g.scoreThree = 1;
		g.scoreFour = -10;
		BitmapFont font = mock(BitmapFont.class);
		set(g.table, "boldFont", font);
		tapMenu(2);
		for (String figure : new String[] { "4", "75%", "1", "-2" })
			verify(font, atLeastOnce()).drawText(eq(figure), anyFloat(), anyFloat(), eq(1), eq(0));
	}
}
