/*
 * Tests AdvancedCribAi's choices against brute force and the count limit. Each test first sets the
 * random source and difficulty on the shared GameState.
 */
package app.lanmetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

class AdvancedCribAiTest {
	/**
	 * The shared GameState singleton, so the seeded Random and the difficulty set in each test
	 * carry over to later tests.
	 */
	private final GameState g = GameDriver.g;
	private final AdvancedCribAi ai = new AdvancedCribAi();

	@Test
	void atTheTopLevelItDiscardsTheTwoCardsThatKeepTheBestHand() {
		g.random = new Random(3);
		g.difficulty = 100;
		CardHand deck = new CardHand();
		for (int round = 0; round < 5; round++) {
			deck.shuffle();
			CardHand hand = HandScorerTest.hand(deck.cards[0], deck.cards[1], deck.cards[2], deck.cards[3], deck.cards[4], deck.cards[5]);
			DiscardChoice c = new DiscardChoice();
			ai.chooseCrib(hand, c, round % 2 == 0);
			assertNotEquals(c.first, c.second);
			int best = 0;
			// All 15 pairs of discard slots are tried, and the AI's pair must keep a hand scoring
			// as high as the best of them.
			for (int i = 0; i < 6; i++)
				for (int j = i + 1; j < 6; j++)
					best = Math.max(best, ai.scoreKeptCards(hand, i, j));
			assertEquals(best, ai.scoreKeptCards(hand, c.first, c.second));
		}
	}

	@Test
	void itNeverPegsPastThirtyOneAndTakesTheThirtyOneAtTheTopLevel() {
		// The count is 23 from a king, queen and three. Only slot 2, an eight, reaches 31; slot 0,
		// a king, would make 33.
		CardHand pile = HandScorerTest.hand(51, 47, 8);
		CardHand hand = HandScorerTest.hand(50, 16, 28, 4);
		g.random = new Random(5);
		g.difficulty = 100;
		assertEquals(2, ai.choosePegCard(hand, pile, new HandScorer()));
		// At level 0 the pick can vary, so 50 calls check that none of them goes past 31.
		g.difficulty = 0;
		for (int i = 0; i < 50; i++)
			assertNotEquals(0, ai.choosePegCard(hand, pile, new HandScorer()));
	}
}
