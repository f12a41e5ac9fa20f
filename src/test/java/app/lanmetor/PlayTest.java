/*
 * Plays a game end to end through the input processor. Each test starts from fresh preferences,
 * taps the menu, the deck and the GO buttons, and waits on phases and animations through
 * GameDriver. The checks follow the cards through the deck, hands, crib and played pile, and also
 * check the pegs, the status text and the screen GameFlow shows.
 */
package app.lanmetor;

import static app.lanmetor.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/**
 * A game played through GameScreen2 as the desktop start joins it: menu, cut, deal, crib, pegging,
 * the show and statistics.
 */
class PlayTest {

	@Test
	void startShowsTheMenuAndNewGameOpensTheTableAtTheCut() {
		start();
		assertInstanceOf(MenuScreen.class, screen());
		assertEquals(4, g.buttons.count);
		tapMenu(0);
		assertInstanceOf(GameScreen.class, screen());
		assertEquals(0, phase());
		assertEquals("Tap the deck to cut", status());
	}

	@Test
	void theCutGivesTheFirstCribToTheLowerRank() {
		start();
		tapMenu(0);
		tap(180, 500);
		// A card id divided by 4 is its rank, and the cut card is the first card of each hand.
		int player = g.dealer.hand.cards[0] / 4, ai = g.dealer.opponentHand.cards[0] / 4;
		assertNotEquals(player, ai);
		// playerFirst is true when the player cut the lower rank.
		assertEquals(player < ai, g.dealer.playerFirst);
		assertEquals("Tap GO to deal", status());
	}

	@Test
	void goDealsSixCardsInTurnAndSavesAtOnce() {
		deal();
		CardHand deck = g.dealer.deck;
		int first = g.dealer.playerFirst ? 1 : 0;
		for (int i = 0; i < 6; i++) {
			// Cards go out alternately from the top of the deck at index 51. With playerFirst, the
			// AI takes 51, 49 and so on while the player takes 50, 48; otherwise the two swap.
			assertEquals(deck.cards[51 - 2 * i - first], g.dealer.hand.cards[i]);
			assertEquals(deck.cards[50 - 2 * i + first], g.dealer.opponentHand.cards[i]);
		}
		assertEquals(40, deck.size);
		assertEquals(6, g.dealer.hand.size);
		assertEquals(6, g.dealer.opponentHand.size);
		assertEquals("Select two cards to crib", status());
		// The preferences already hold the dealt game.
		assertTrue(Gdx.app.getPreferences("com.example.lanmetor").getString("com.example.lanmetor").startsWith("LANMETOR.A.1"));
	}

	@Test
	void theCribTakesTwoCardsGivesTheLastBackAndTheAiAddsTwo() {
		deal();
		int first = g.dealer.hand.cards[0], second = g.dealer.hand.cards[1], third = g.dealer.hand.cards[2];
		tapCard(0);
		until(GameDriver::idle);
		tapCard(1);
		until(() -> phase() == 3);
		// Tapping the crib, which sits at a height set by its owner, gives back the last card sent
		// to it.
		tap(170, g.dealer.playerFirst ? 426 : 362);
		assertEquals(2, phase());
		assertEquals(1, g.dealer.crib.size);
		assertEquals(second, g.dealer.hand.cards[1]);
		// Slot 2 still holds the third card because sent cards leave empty slots behind.
		tapCard(2);
		until(() -> phase() == 3);
		tap(DEAL_GO);
		until(() -> phase() == 5 && idle());
		CardHand crib = g.dealer.crib;
		assertEquals(4, crib.size);
		assertEquals(first, crib.cards[0]);
		assertEquals(third, crib.cards[1]);
		assertNotEquals(crib.cards[2], crib.cards[3]);
		// The eight kept cards lie across both hands and the played pile, since the AI may already
		// have played.
		assertEquals(8, g.dealer.hand.size + g.dealer.opponentHand.size + g.dealer.playedCards.size);
	}

	@Test
	void aJackTurnedAsStarterScoresTwoForTheCribOwner() {
		deal();
		// Deck card 0 is the starter; 41 is a jack, worth 2 to the crib owner.
		g.dealer.deck.cards[0] = 41;
		discard();
		PegTrack pegs = g.dealer.scores;
		// With playerFirst the player owns the crib, and the front peg is the player's.
		assertEquals(2, g.dealer.playerFirst ? pegs.frontPeg : pegs.backPeg);
		assertEquals(0, g.dealer.playerFirst ? pegs.backPeg : pegs.frontPeg);
	}

	@Test
	void peggingPlaysBothHandsOutWithoutPassingThirtyOneAndMovesThePegs() {
		crib();
		peg();
		assertEquals(0, g.dealer.hand.size);
		assertEquals(0, g.dealer.opponentHand.size);
		assertTrue(g.dealer.scores.frontPeg + g.dealer.scores.backPeg >= 1);
		assertEquals("0 points, tap GO for the show", status());
	}

	@Test
	void theShowCountsTheOtherHandTheOwnersHandThenTheCribAndPassesTheCrib() {
		crib();
		peg();
		boolean player = g.dealer.playerFirst;
		PegTrack pegs = g.dealer.scores;
		int owner = player ? pegs.frontPeg : pegs.backPeg, other = player ? pegs.backPeg : pegs.frontPeg;
		tap(GO);
		// The show counts the hand of the side without the crib first.
		other += show(player ? g.dealer.opponentHand : g.dealer.hand);
		app.render();
		assertEquals((player ? "AI hand" : "Your Hand") + " = +" + g.dealer.scorer.totalScore, status());
		tap(GO);
		owner += show(player ? g.dealer.hand : g.dealer.opponentHand);
		tap(GO);
		// The crib's points go to its owner.
		owner += show(g.dealer.crib);
		assertEquals(9, phase());
		assertEquals(owner, player ? pegs.frontPeg : pegs.backPeg);
		assertEquals(other, player ? pegs.backPeg : pegs.frontPeg);
		// GO after the show starts the next round at phase 1, with the crib passed to the other
		// side.
		tap(GO);
		assertEquals(1, phase());
		assertEquals(!player, g.dealer.playerFirst);
	}

	/**
	 * The expected show score of a hand, using the deck's first card as the starter.
	 */
	private static int show(CardHand hand) {
		HandScorer s = new HandScorer();
		s.scoreHandWithCut(hand, g.dealer.deck.cards[0]);
		return s.totalScore;
	}

	@Test
	void statisticsOfferTheRatingAfterTheFirstWinThenReturnToTheMenu() {
		start();
		g.gamesPlayed = 2;
		g.gamesWon = 1;
		Net net = Gdx.net;
		// A mock Net records the link the rate button opens; the real one is put back afterwards.
		Gdx.net = mock(Net.class);
		tapMenu(2);
		assertInstanceOf(StatsScreen.class, screen());
		tap(100, 220);
		// The link carries the same id as the preferences name.
		verify(Gdx.net).openURI(contains("com.example.lanmetor"));
		Gdx.net = net;
		assertTrue(g.rated);
		assertInstanceOf(StatsScreen.class, screen());
		tap(180, 400);
		assertInstanceOf(MenuScreen.class, screen());
	}

	@Test
	void aTapOnThePegboardReturnsToTheMenu() {
		start();
		tapMenu(0);
		tap(180, 100);
		assertInstanceOf(MenuScreen.class, screen());
	}

	@Test
	void goShowsPressedWhileATouchIsDownOrDraggedOnIt() {
		start();
		tapMenu(0);
		tap(180, 500);
		input.touchDown(110, 440, 0, 0);
		assertTrue((boolean) get(game(), "touchActive"));
		// Dragging off GO clears the pressed state, and dragging back on sets it again.
		input.touchDragged(250, 440, 0);
		assertFalse((boolean) get(game(), "touchActive"));
		input.touchDragged(120, 450, 0);
		assertTrue((boolean) get(game(), "touchActive"));
		// Lifting off the button does not deal: the game stays at phase 1 with only the cut card
		// in hand.
		input.touchUp(250, 440, 0, 0);
		assertFalse((boolean) get(game(), "touchActive"));
		assertEquals(1, phase());
		assertEquals(1, g.dealer.hand.size);
	}
}
