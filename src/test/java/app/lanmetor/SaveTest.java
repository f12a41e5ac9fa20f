/*
 * Restarts a GameScreen2 on the preferences left behind by play and checks what comes back.
 * Continue resumes the dealt hands or the show, the sound setting holds, and the game counts and
 * AI level survive.
 */
package app.lanmetor;

import static app.lanmetor.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/** What the preferences keep across a restart: a new GameScreen2 on the same preferences. */
class SaveTest {

	@Test
	void continueAfterTheDealResumesAtTheCribWithTheSameCards() {
		deal();
		// Copies of the six dealt cards on each side, compared after the reload.
		int[] hand = Arrays.copyOf(g.dealer.hand.cards, 6), ai = Arrays.copyOf(g.dealer.opponentHand.cards, 6);
		restart();
		// Menu button 1 continues the saved game.
		tapMenu(1);
		assertEquals(2, phase());
		assertArrayEquals(hand, Arrays.copyOf(g.dealer.hand.cards, g.dealer.hand.size));
		assertArrayEquals(ai, Arrays.copyOf(g.dealer.opponentHand.cards, g.dealer.opponentHand.size));
		assertEquals("Select two cards to crib", status());
	}

	@Test
	void continueAfterPeggingResumesAtTheShow() {
		crib();
		peg();
		// GO after pegging begins the show; the save taken at that point resumes at phase 7.
		tap(GO);
		int[] hand = Arrays.copyOf(g.dealer.hand.cards, 4);
		int front = g.dealer.scores.frontPeg, back = g.dealer.scores.backPeg;
		restart();
		tapMenu(1);
		assertEquals(7, phase());
		assertArrayEquals(hand, Arrays.copyOf(g.dealer.hand.cards, g.dealer.hand.size));
		assertEquals(front, g.dealer.scores.frontPeg);
		assertEquals(back, g.dealer.scores.backPeg);
	}

	@Test
	void theSoundSettingSurvivesARestartAndSilencesTheClicks() {
		start();
		// Button 3 toggles sound, which starts on after a cleared save.
		tapMenu(3);
		assertFalse(g.sound.soundOn);
		Audio audio = Gdx.audio;
		Sound click = mock(Sound.class);
		Gdx.audio = mock(Audio.class);
		// Audio is mocked before the restart so the new GameScreen2 gets the mock click; the real
		// Audio is restored right after.
		when(Gdx.audio.newSound(any())).thenReturn(click);
		restart();
		Gdx.audio = audio;
		assertFalse(g.sound.soundOn);
		tapMenu(0);
		// With sound off, a menu tap plays no click.
		verify(click, never()).play(anyFloat());
		tap(180, 100);
		tapMenu(3);
		assertTrue(g.sound.soundOn);
		// Turning sound back on plays the click at full volume.
		verify(click).play(1f);
	}

	@Test
	void aPegAt121EndsTheGameCountsItAndTheCountsSurviveARestart() {
		crib();
		peg();
		g.dealer.scores.frontPeg = 121;
		// A front peg at 121 and a back peg at 50 is a win and a skunk, counted on the next GO.
		g.dealer.scores.backPeg = 50;
		tap(GO);
		assertEquals("GAME OVER", status());
		assertEquals(1, g.gamesPlayed);
		assertEquals(1, g.gamesWon);
		assertEquals(1, g.skunks);
		assertEquals(35, g.difficulty);
		assertEquals(g.dealer.scores.frontPeg - g.dealer.scores.backPeg, g.scoreDiffTotal);
		int diff = g.scoreDiffTotal;
		// Leaving the game-over table opens the statistics.
		tap(180, 400);
		assertInstanceOf(StatsScreen.class, screen());
		restart();
		assertEquals(1, g.gamesPlayed);
		assertEquals(1, g.gamesWon);
		assertEquals(1, g.skunks);
		assertEquals(diff, g.scoreDiffTotal);
		assertEquals(35, g.difficulty);
	}
}
