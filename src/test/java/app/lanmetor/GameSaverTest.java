/*
 * Checks GameSaver's round trip through the preferences. A buffer opened with a tag takes ints and
 * booleans, save stores them as one string, and verifyData must accept the tag before reads return
 * the values in the order written. A full save of GameState and the dealt cards is also reloaded
 * by a new GameScreen2.
 */
package app.lanmetor;

import static app.lanmetor.GameDriver.g;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

class GameSaverTest {

	private static String stored() {
		// The one string the saver keeps in the game's preferences.
		return Gdx.app.getPreferences("com.example.lanmetor").getString("com.example.lanmetor");
	}

	@Test
	void numbersOfEveryRangeAndSignReadBackAsWritten() {
		GameSaver s = new GameSaver();
		// Values on each side of 80 and of 6400, one large value, and negatives of each size.
		int[] values = { 0, 79, 80, 6399, 6400, 123456789, -1, -80, -6400 };
		s.resetBuffer("T.");
		for (int v : values)
			s.writeInt(v);
		s.save();
		assertTrue(stored().startsWith("T.0\u007f#01"));
		assertTrue(s.verifyData("T."));
		for (int v : values)
			assertEquals(v, s.readInt());
	}

	@Test
	void aWrongTagFailsAndReadingPastTheEndGivesZero() {
		GameSaver s = new GameSaver();
		s.resetBuffer("AB");
		s.writeBoolean(true);
		s.save();
		// A failed check does not spoil a later check with the right tag.
		assertFalse(s.verifyData("AC"));
		assertTrue(s.verifyData("AB"));
		assertTrue(s.readBoolean());
		// Past the single boolean, reads give 0 and false instead of throwing.
		assertEquals(0, s.readInt());
		assertFalse(s.readBoolean());
	}

	@Test
	void aFullSaveLoadsBackEveryFieldInOrder() {
		GameDriver.start();
		g.rated = true;
		g.gamesPlayed = 90;
		g.gamesWon = 7;
		g.skunks = 2;
		g.scoreDiffTotal = -150;
		g.difficulty = 100;
		g.sound.soundOn = false;
		GameSave d = g.dealer;
		d.roundNumber = 2;
		d.playerFirst = true;
		d.scores.prevFrontPeg = 96;
		d.scores.frontPeg = 101;
		d.scores.prevBackPeg = 3;
		d.scores.backPeg = 9;
		d.hand.copyFrom(HandScorerTest.hand(1, 2, 3, 4));
		d.opponentHand.copyFrom(HandScorerTest.hand(51));
		d.deck.shuffle();
		d.crib.copyFrom(HandScorerTest.hand(5, 6, 7, 8));
		// The shuffled order is kept as text and compared after the reload.
		String deck = java.util.Arrays.toString(d.deck.cards);
		// save2 writes everything. restart, unlike start, keeps the preferences, so the new
		// GameScreen2 loads them back.
		g.storage.save2();
		GameDriver.restart();
		d = g.dealer;
		assertTrue(g.rated);
		assertEquals(90, g.gamesPlayed);
		assertEquals(7, g.gamesWon);
		assertEquals(2, g.skunks);
		assertEquals(-150, g.scoreDiffTotal);
		assertEquals(100, g.difficulty);
		assertFalse(g.sound.soundOn);
		assertEquals(2, d.roundNumber);
		assertTrue(d.playerFirst);
		assertEquals(96, d.scores.prevFrontPeg);
		assertEquals(101, d.scores.frontPeg);
		assertEquals(3, d.scores.prevBackPeg);
		assertEquals(9, d.scores.backPeg);
		assertEquals(4, d.hand.size);
		assertEquals(4, d.hand.cards[3]);
		assertEquals(1, d.opponentHand.size);
		assertEquals(51, d.opponentHand.cards[0]);
		assertEquals(deck, java.util.Arrays.toString(d.deck.cards));
		assertEquals(4, d.crib.size);
		assertEquals(8, d.crib.cards[3]);
	}
}
