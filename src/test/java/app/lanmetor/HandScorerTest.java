/*
 * Tests HandScorer's pegging points for the last card of a pile, the go point, and the show of a
 * hand with its starter.
 */
package app.lanmetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Card ids are rank * 4 + suit, rank 0 the ace up to 12 the king. */
class HandScorerTest {
	private final HandScorer s = new HandScorer();

	static CardHand hand(int... cards) {
		CardHand h = new CardHand();
		for (int c : cards)
			h.add(c);
		return h;
	}

	/**
	 * Scores the pile as played so far; entryPoints holds what its last card earned.
	 */
	private int peg(int... pile) {
		s.scoreHand(hand(pile));
		return s.entryPoints;
	}

	@Test
	void peggingScoresFifteensPairsRunsAndThirtyOne() {
		assertEquals(2, peg(16, 36));
		assertEquals(2, peg(24, 25));
		assertEquals(6, peg(8, 24, 25, 26));
		assertEquals(12, peg(4, 5, 6, 7));
		assertEquals(8, peg(16, 17, 18));
		// The pile is a seven, two, three and four: the last three cards make a run of 3.
		assertEquals(3, peg(24, 4, 8, 12));
		assertEquals(4, peg(12, 4, 8, 16));
		assertEquals(0, peg(4, 8, 20));
		// A king, queen, jack and ace reach 31 for 2.
		assertEquals(2, peg(51, 47, 43, 0));
	}

	@Test
	void theGoScoresOneUnlessTheCountIsThirtyOne() {
		s.scoreGo(hand(36, 37));
		assertEquals(1, s.entryPoints);
		s.scoreGo(hand(51, 47, 43, 0));
		assertEquals(0, s.entryPoints);
	}

	@Test
	void theShowCountsDoubleRunsFlushesHisNobsAndFifteensWithTheStarter() {
		// A three, four, four and five with a king as starter: the run of 3 counts twice for 6.
		s.scoreHandWithCut(hand(8, 12, 13, 16), 51);
		assertEquals(6, s.categoryScores[0]);
		assertEquals(2, s.categoryScores[1]);
		// Four cards of one suit flush for 4, and for 5 when the starter matches the suit.
		s.scoreHandWithCut(hand(0, 8, 24, 48), 5);
		assertEquals(4, s.categoryScores[3]);
		s.scoreHandWithCut(hand(0, 8, 24, 48), 4);
		assertEquals(5, s.categoryScores[3]);
		// A jack of the starter's suit scores 1.
		s.scoreHandWithCut(hand(42, 0, 9, 27), 46);
		assertEquals(1, s.categoryScores[4]);
		s.scoreHandWithCut(hand(42, 0, 9, 27), 45);
		assertEquals(0, s.categoryScores[4]);
		// Four fives and a jack of the starter's suit give eight fifteens for 16, and 29 in all.
		s.scoreHandWithCut(hand(16, 17, 18, 43), 19);
		assertEquals(16, s.categoryScores[2]);
		assertEquals(29, s.totalScore);
	}
}
