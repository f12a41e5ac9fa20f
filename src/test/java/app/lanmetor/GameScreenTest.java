/*
 * Calls the table's turn, go, crib and end-of-game methods directly on a GameScreen opened from
 * the menu. The hands and the count are loaded by hand first, and the private flags are read
 * through GameDriver.
 */
package app.lanmetor;

import static app.lanmetor.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The count, the go, the crib and the end of a game, on the running GameScreen. */
class GameScreenTest {
	private GameScreen s;

	@BeforeEach
	void table() {
		start();
		tapMenu(0);
		s = game();
	}

	private static void deal(CardHand h, int... cards) {
		h.copyFrom(HandScorerTest.hand(cards));
	}

	private boolean flag(String name) {
		return get(s, name);
	}

	@Test
	void aCountEndsAtThirtyOneOrWhenBothSidesPass() {
		// A king, queen, jack and ace make 31, so the count ends even though each hand still holds
		// a two.
		deal(g.dealer.playedCards, 51, 47, 43, 0);
		deal(g.dealer.hand, 4);
		deal(g.dealer.opponentHand, 4);
		s.endTurn();
		assertTrue(flag("countFinished"));
		assertFalse(flag("canPlay"));

		set(s, "countFinished", false);
		// A king, queen and nine make 29. Each side holds a four, which would make 33, so neither
		// side can play.
		deal(g.dealer.playedCards, 51, 47, 35);
		deal(g.dealer.hand, 12);
		deal(g.dealer.opponentHand, 13);
		s.endTurn();
		// endTurn alone leaves the count open; startPlay then finds both sides blocked and ends
		// it.
		assertFalse(flag("countFinished"));
		s.startPlay();
		assertTrue(flag("countFinished"));
		assertEquals(5, phase());
	}

	@Test
	void playFinishesOnlyWhenBothHandsAndTheCountAreEmpty() {
		deal(g.dealer.hand);
		deal(g.dealer.opponentHand);
		// Both hands are empty but one card is still counted, so the count ends while play does
		// not until the pile is cleared.
		deal(g.dealer.playedCards, 4);
		s.endTurn();
		assertTrue(flag("countFinished"));
		assertFalse(flag("playFinished"));
		g.dealer.playedCards.clear();
		s.endTurn();
		assertTrue(flag("playFinished"));
	}

	@Test
	void theGoPointGoesToTheLastPlayerUnlessTheCountIsThirtyOne() {
		deal(g.dealer.hand, 0);
		deal(g.dealer.opponentHand, 0);
		// A ten and a jack make 20. The player played last, so the go point goes to the front peg
		// and the pile is cleared.
		deal(g.dealer.playedCards, 36, 40);
		set(s, "lastPlayedByPlayer", true);
		s.handleGo();
		assertEquals(1, g.dealer.scores.frontPeg);
		assertEquals(0, g.dealer.playedCards.size);
		assertEquals(6, phase());

		// At 31, the go scores nothing for the back peg.
		deal(g.dealer.playedCards, 51, 47, 43, 0);
		set(s, "lastPlayedByPlayer", false);
		s.handleGo();
		assertEquals(0, g.dealer.scores.backPeg);
		assertEquals(5, phase());
	}

	@Test
	void undoCribLeavesTheHandWhenTheCribIsEmptyOrTheCardIsNotFromIt() {
		// A negative entry is an empty slot; with no crib, undoCrib leaves it as it is.
		deal(g.dealer.hand, 1, -2, 3);
		s.undoCrib();
		assertEquals(-2, g.dealer.hand.cards[1]);
		deal(g.dealer.crib, 9);
		s.undoCrib();
		assertEquals(1, g.dealer.crib.size);
		assertEquals(-2, g.dealer.hand.cards[1]);
	}

	@Test
	void finishGameCountsSkunksUnder91AndKeepsTheAiLevelWithin0To100() {
		PegTrack p = g.dealer.scores;
		p.frontPeg = 121;
		// 91 is not under 91, so there is no skunk; the level rises from 95 and is held at 100.
		p.backPeg = 91;
		g.difficulty = 95;
		s.finishGame();
		assertEquals(0, g.skunks);
		assertEquals(100, g.difficulty);
		// At 90 the win counts as a skunk, and the differences of 30 and 31 add up to 61.
		p.backPeg = 90;
		s.finishGame();
		assertEquals(1, g.skunks);
		assertEquals(100, g.difficulty);
		assertEquals(2, g.gamesWon);
		assertEquals(61, g.scoreDiffTotal);

		// Two losses by 41 each bring the total to -21 and the level from 5 to 0, where it stays;
		// a loss below 91 adds no skunk.
		p.frontPeg = 80;
		p.backPeg = 121;
		g.difficulty = 5;
		s.finishGame();
		assertEquals(0, g.difficulty);
		s.finishGame();
		assertEquals(0, g.difficulty);
		assertEquals(4, g.gamesPlayed);
		assertEquals(2, g.gamesWon);
		assertEquals(1, g.skunks);
		assertEquals(-21, g.scoreDiffTotal);
	}
}
