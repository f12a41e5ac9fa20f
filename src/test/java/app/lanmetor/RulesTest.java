/*
 * Unit checks of CardHand's empty-slot removal and its shuffle, PegTrack's win tests, and
 * ButtonLayer's hit test.
 */
package app.lanmetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Random;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** CardHand, PegTrack and ButtonLayer. */
class RulesTest {

	@Test
	void removeEmptyDropsEveryNegativeEntryAndKeepsTheOrder() {
		// Negative entries, whether -1 or -2, are all dropped.
		CardHand h = HandScorerTest.hand(-2, 3, -1, -2, 7, -1);
		h.removeEmpty();
		assertEquals(2, h.size);
		assertEquals(3, h.cards[0]);
		assertEquals(7, h.cards[1]);
	}

	@Test
	void shuffleHoldsEachOfTheFiftyTwoCardsOnce() {
		GameState.getInstance().random = new Random(7);
		// The two nines are replaced, not added to: shuffle fills the hand with all 52 ids.
		CardHand h = HandScorerTest.hand(9, 9);
		h.shuffle();
		assertEquals(52, h.size);
		int[] sorted = h.cards.clone();
		Arrays.sort(sorted);
		assertArrayEquals(IntStream.range(0, 52).toArray(), sorted);
		// With seed 7, the order is not the sorted one.
		assertFalse(Arrays.equals(sorted, h.cards));
	}

	@Test
	void eitherPegAt121WinsAndOnlyTheFrontPegIsThePlayers() {
		PegTrack p = new PegTrack();
		p.advanceFront(120);
		p.advanceBack(120);
		assertFalse(p.isGameWon());
		// The back peg reaching 121 wins the game, but not for the front peg.
		p.advanceBack(1);
		assertTrue(p.isGameWon());
		assertFalse(p.isFrontWon());
		p.clearPegs();
		p.advanceFront(121);
		assertTrue(p.isGameWon());
		assertTrue(p.isFrontWon());
	}

	@Test
	void hitTestTakesLeftAndTopEdgesAndPrefersTheLaterOfOverlappingBoxes() {
		GameDriver.g.getClass(); // starts the headless backend for the batch a ScaledGraphics builds
		ButtonLayer b = new ButtonLayer();
		// Box 200 spans x 30 to 190 and y 180 to 260, and box 201 spans x 180 to 340. Left and top
		// edges hit while right and bottom edges miss, and (185, 200), which lies in both boxes,
		// gives the later one.
		b.add(200, 30, 180, 160, 80);
		b.add(201, 180, 180, 160, 80);
		assertEquals(200, b.hitTest(30, 180));
		assertEquals(-1, b.hitTest(29, 180));
		assertEquals(-1, b.hitTest(100, 260));
		assertEquals(201, b.hitTest(185, 200));
		assertEquals(201, b.hitTest(339, 259));
		assertEquals(-1, b.hitTest(340, 200));
		b.clear();
		assertEquals(-1, b.hitTest(185, 200));
	}
}
