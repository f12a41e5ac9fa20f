/*
 * Plays a card game against the AI as a state machine on phase: 0 cut, 1 deal, 2 and 3 player
 * discards, 4 AI discards, 5 and 6 the player's and AI's turns in the play, 7 to 9 the shows.
 * Hands, deck, crib, played cards and pegs are shared objects taken from context.dealer. Each card
 * move sets start and end points and an animFrames countdown; update calls onCardLanded at 1,
 * which places the card and advances the phase. onTouchUp drives every other transition, and draw
 * renders from the phase and flags.
 */
package app.lanmetor;

public class GameScreen extends ScreenBase {
	private int phase;
	private int dealCount;
	private boolean dealToPlayer;
	private int dealSlot;
	private boolean movingFaceUp;
	private boolean lastPlayedByPlayer;
	private boolean canPlay;
	private boolean countFinished;
	private boolean playFinished;
	/**
	 * Frames left in the current card move; 0 means nothing is moving, and the move ends when
	 * update finds 1.
	 */
	private int animFrames;
	private int movingCard;
	private int animLength;

	private int aiDiscardFirst;
	private int aiDiscardSecond;
	private int moveStartX;
	private int moveEndX;
	private int moveStartY;
	private int moveEndY;
	private boolean touchActive;
	private boolean gameOver;
	private LanmetorTable table;
	private PegTrack scores;
	private CribAi ai;
	private AdvancedCribAi advancedAi;
	private HandScorer scorer;
	private HandScorer opponentScorer;
	private CardHand playerHand;
	private CardHand aiHand;
	/**
	 * Snapshots: the player's hand after the deal, used by undoCrib, and both four-card hands
	 * after discarding, restored for the show once the play has emptied them.
	 */
	private CardHand playerHandCopy;
	private CardHand aiHandCopy;
	private CardHand playedCards;
	private CardHand deck;
	private CardHand crib;
	private CardHand playedOwners;
	private boolean started;

	GameScreen() {
		final GameState c = this.context;
		this.table = c.table;
		this.scores = c.dealer.scores;
		this.ai = c.dealer.ai;
		this.advancedAi = new AdvancedCribAi();
		this.ai = this.advancedAi;

		this.scorer = this.context.dealer.scorer;
		this.opponentScorer = this.context.dealer.opponentScorer;
		this.playerHand = this.context.dealer.hand;
		this.aiHand = this.context.dealer.opponentHand;
		this.playerHandCopy = new CardHand();
		this.aiHandCopy = new CardHand();
		this.playedCards = this.context.dealer.playedCards;
		this.deck = this.context.dealer.deck;
		this.crib = this.context.dealer.crib;
		this.playedOwners = new CardHand();
		this.started = false;
	}

	// integer square root, rounded to the nearest whole number
	static int isqrt(final int i) {
		double value = i;
		double root = value, res = 1;
		// Newton iteration res = (v / res + res) / 2 from 1, stopping when successive estimates
		// differ by at most 1; for 100 the estimates run 50.5, 26.24, 15.03, 10.84, 10.03.
		while (Math.abs(root - res) > 1) {
			root = res;
			res = (value / res + res) / 2;
		}

		if (!(root < res)) {
			root = res;
		}

		// For 100 the loop leaves 10.84 and 10.03, the smaller 10.03 is kept, and this test
		// truncates it to 10; for 0 the loop never runs and the result is 0.
		if (root > 0 && (root + 0.01) * (root + 0.01) - value > value - root
				* root) {
			root = (int) root;
		} else {
			root = (int) (root + 0.01);
		}

		return (int) root;
	}

	@Override
	public void reset() {
		super.reset();

		this.animFrames = 0;
		this.touchActive = false;
		this.startGame();
	}

	@Override
	public void update() {
		super.update();

		// At 1 the move is over: onCardLanded sets animFrames to 0 and may start the next move, so
		// the countdown never reaches 0 on its own.
		if (this.animFrames == 1) {
			this.onCardLanded();
			return;
		}

		if (this.animFrames > 1) {
			--this.animFrames;
		}
	}

	@Override
	public void onTouchUp(int x, int y) {
		this.touchActive = false;
		if (y < 270) {
			this.context.sound.playClick();
			this.command = 9;
			return;
		}

		GameState c = this.context;
		if (this.gameOver) {
			c.sound.playClick();
			this.command = 11;
			return;
		}

		if (this.gameOver)
			return;

		if (this.animFrames > 0)
			return;

		switch (this.phase) {
		case 0:
			c.sound.playClick();
			this.cutDeck();
			// 999 tells draw to show the cut AI card as in the shows; the GO tap then clears both
			// hands in resetRound before dealing.
			this.dealCount = 999;
			this.phase = 1;
			return;

		case 1:
			if (this.table.isInsideCribButton(x, y)) {
				c.sound.playClick();
				// resetRound clears the cut cards from both hands and keeps the playerFirst the
				// cut chose; dealing starts at card 0.
				this.resetRound(this.context.dealer.playerFirst);
				this.phase = 1;
				this.dealCount = 0;
				this.startCardMove();
			}
			return;

		case 2:
			if (this.table.isInsideHand(x, y, this.crib, this.context.dealer.playerFirst)) {
				c.sound.playClick();
				this.undoCrib();
				return;
			}

			// A tapped card flies to the crib, and onCardLanded moves to phase 3 at two cards; the
			// break falls through to checks below, none of which match phase 2.
			int cardIndex = this.table.findCardAt(this.playerHand, x, y);
			if (cardIndex < 0) {
				return;
			} else {
				this.startCribAnim(true, cardIndex);
			}
			break;
		}

		if (this.phase == 3) {
			if (this.table.isInsideCribButton(x, y)) {
				c.sound.playClick();
				this.phase = 4;
				DiscardChoice result = new DiscardChoice();
				// The flag is true when the crib will score for the AI, the side showCrib credits
				// when playerFirst is false.
				this.ai.chooseCrib(this.aiHand, result, !this.context.dealer.playerFirst);
				this.aiDiscardFirst = result.first;
				this.aiDiscardSecond = result.second;
				this.startCribAnim(false, this.aiDiscardFirst);
				return;
			}

			if (this.table.isInsideHand(x, y, this.crib, this.context.dealer.playerFirst)) {
				c.sound.playClick();
				this.undoCrib();
				return;
			}
		}

		if (this.phase == 5) {
			if (this.playFinished) {
				if (this.table.isInsideCribButton(x, y)) {
					c.sound.playClick();

					// The play removed every card from the hands, so the four-card snapshots go
					// back before saving round 2 and scoring the non-dealer's hand.
					this.aiHand.assign(this.aiHandCopy);
					this.playerHand.assign(this.playerHandCopy);
					this.saveRound(2);
					this.showOtherHand();
				}
				return;
			}

			if (this.countFinished) {
				if (this.table.isInsideCribButton(x, y)) {
					this.handleGo();
					c.sound.playClick();
				}
				return;
			}

			if (!this.canPlay) {
				if (this.table.isInsideCribButton(x, y)) {
					c.sound.playClick();
					this.startPlay();
				}
				return;
			}

			int handIndex = this.table.findCardAt(this.playerHand, x, y);
			if (handIndex < 0)
				return;

			if (this.scorer.canAddCard(this.playedCards, this.playerHand.cards[handIndex]))
				this.startPlayAnim(true, handIndex);
		}

		// In the shows each GO moves on: non-dealer's hand, dealer's hand, crib, then a new round
		// with the deal passed to the other side.
		if (this.table.isInsideCribButton(x, y)) {
			c.sound.playClick();
			if (this.phase == 7) {
				this.showOwnerHand();
				return;
			}
			if (this.phase == 8) {
				this.showCrib();
				return;
			}
			if (this.phase == 9) {
				this.resetRound(!this.context.dealer.playerFirst);
				return;
			}
		}
	}

	@Override
	public void draw() {
		GameState c = this.context;

		this.table.resetLayout();
		this.table.drawBackground();
		this.table.drawPegBoard(this.scores);
		this.table.drawTotals(scores.backPeg, scores.frontPeg);
		this.table.drawPlayerHand(this.playerHand);
		this.table.drawHandBack(this.aiHand, this.phase == 1 && this.dealCount == 999 || this.isShowing());
		// The flag is true from phase 5 on, once the crib is full and deck.cards[0] is the
		// turned-up card used for nobs and the shows.
		this.table.drawCrib(this.deck, this.phase != 0 && this.phase != 1 && this.phase != 2
				&& this.phase != 4 && this.phase != 3, this.context.dealer.playerFirst);
		if (this.phase != 0)
			this.table.drawHand(this.crib, this.isShowing() || this.phase == 2
					|| this.phase == 3, c.dealer.playerFirst);

		this.table.drawCounted(this.playedCards, this.scorer.sumValues(this.playedCards), this.playedOwners);

		if (this.canAct()) {
			boolean cribMode = this.phase == 1 || this.phase == 3;
			this.table.setCribMode(!cribMode, this.touchActive);
		}

		if (this.phase == 1 && this.animFrames == 0) {
			this.table.setStatus("Tap GO to deal");
		}
		if (this.phase == 2) {
			this.table.setStatus("Select two cards to crib");
		}
		if (this.phase == 3) {
			this.table.setStatus("Tap GO to continue");
		}
		if (this.phase == 0) {
			this.table.setStatus("Tap the deck to cut");
		}
		if (this.phase == 5) {
			int actionPoints = this.scorer.sumValues(this.playedCards);
			String msg = actionPoints + " points";
			if (this.playFinished) {
				msg += ", tap GO for the show";
				this.table.setStatus(msg);
			} else if (this.countFinished) {
				msg += ", tap GO to continue";
				this.table.setStatus(msg);
			} else if (!this.canPlay) {
				msg += ", tap GO to pass turn";
				this.table.setStatus(msg);
			} else {
				if (this.scorer.sumValues(this.playedCards) == 0)
					msg = "Select card to move";
				this.table.setStatus(msg);
			}
		}
		if (this.phase == 7) {
			this.table.drawCountSummary(this.scorer,
					c.dealer.playerFirst ? "AI hand" : "Your Hand",
					c.dealer.playerFirst);
		}
		if (this.phase == 8) {
			this.table.drawCountSummary(this.scorer,
					c.dealer.playerFirst ? "Your Hand" : "AI hand",
					c.dealer.playerFirst);
		}
		if (this.phase == 9) {
			this.table.drawCountSummary(this.scorer,
					c.dealer.playerFirst ? "Your crib" : "AI crib",
					c.dealer.playerFirst);
		}

		if (this.phase == 5 || this.phase == 6) {
			this.table.drawScoreBreakdown(this.scorer, true);
			this.table.drawScoreBreakdown(this.opponentScorer, false);
		}

		if (this.gameOver) {
			this.table.setStatus("GAME OVER");
		}

		if (this.animFrames > 0) {
			// Linear interpolation by frames elapsed: with animLength 10 and 4 frames left the
			// card sits 6/10 of the way from start to end.
			int mx = this.moveStartX + (this.moveEndX - this.moveStartX) * (this.animLength - this.animFrames) / this.animLength;
			int my = this.moveStartY + (this.moveEndY - this.moveStartY) * (this.animLength - this.animFrames) / this.animLength;

			table.drawCard(mx, my, this.movingFaceUp ? this.movingCard : -1);
		}

		this.table.drawStatus();
	}

	void resumeRound() {

		GameState c = this.context;

		// roundNumber is the checkpoint from saveRound: 0 none, 1 after the deal, 2 after the
		// play.
		if (c.dealer.roundNumber == 0) {
			this.startGame();
		} else {
			c.storage.load();

			if (c.dealer.roundNumber == 1) {

				this.playerHandCopy.copyFrom(this.playerHand);

				this.phase = 2;
			} else if (c.dealer.roundNumber == 2) {
				this.showOtherHand();
			}
		}
	}

	void saveRound(int roundNumber) {
		GameState c = this.context;
		// Saved at once so resumeRound can resume here.
		c.dealer.roundNumber = roundNumber;
		c.storage.save2();
	}

	void startGame() {
		this.scores.clearPegs();
		this.context.dealer.playerFirst = this.randomValue() % 2 == 1;

		this.resetRound(this.context.dealer.playerFirst);
		phase = 0;
		gameOver = false;
	}

	boolean isGameOver() {
		if (scores.isGameWon()) {
			finishGame();
			gameOver = true;
			return true;
		}

		return false;
	}

	void finishGame() {
		boolean playerWon = scores.isFrontWon();

		GameState c = this.context;
		final int winPoints = 5;

		// A skunk is a win with the AI under 91; scoreDiffTotal sums the point differences.
		c.gamesPlayed++;

		if (playerWon) {
			c.gamesWon++;

			if (scores.backPeg < 91) {
				c.skunks++;
			}

			// difficulty moves in steps of 5, up after a player win while under 96 and down after
			// a loss while at least 5; a win at 95 gives 100, a loss at 4 changes nothing.
			if (c.difficulty < 96) {
				c.difficulty += winPoints;
			}
		} else {
			if (c.difficulty > winPoints - 1) {
				c.difficulty -= winPoints;
			}

		}

		this.logMessage("new ai level = " + c.difficulty);

		c.scoreDiffTotal += scores.frontPeg - scores.backPeg;

		this.saveRound(0);
	}

	int randomValue() {
		return Math.abs(this.context.random.nextInt());
	}

	void resetRound(boolean startAi) {
		this.context.dealer.playerFirst = startAi;

		this.deck.shuffle();

		this.playedCards.clear();

		this.playedOwners.clear();

		this.crib.clear();

		this.playerHand.clear();

		this.aiHand.clear();

		phase = 1;
		dealCount = 0;

		countFinished = false;

		playFinished = false;
		passCount = 0;
	}

	void cutDeck() {
		// With four ids per rank, id / 4 is the rank, and equal ranks are redrawn so the cut
		// cannot tie; ids 9 and 20 give ranks 2 and 5, so playerFirst becomes true.
		int cardA = this.randomInRange(0, 51);

		int cardB, rankA, rankB;
		do {
			cardB = this.randomInRange(0, 51);

			rankA = cardA / 4;
			rankB = cardB / 4;
		} while (rankA == rankB);

		this.playerHand.add(cardA);
		this.aiHand.add(cardB);

		this.context.dealer.playerFirst = rankA < rankB;
	}

	void showOwnerHand() {
		this.phase = 8;

		// Phase 8 scores the dealer's hand, the player's when playerFirst; deck.cards[0], never
		// dealt, is the cut card for every show.
		this.scorer.scoreHandWithCut(this.context.dealer.playerFirst ? this.playerHand : this.aiHand, deck.cards[0]);

		if (this.context.dealer.playerFirst) {
			this.scores.advanceFront(this.scorer.totalScore);
			this.isGameOver();
		} else {
			this.scores.advanceBack(this.scorer.totalScore);
			this.isGameOver();
		}
	}

	void showOtherHand() {
		this.phase = 7;

		this.scorer.scoreHandWithCut(
				(this.context.dealer.playerFirst) ? this.aiHand : this.playerHand, deck.cards[0]);

		if (this.context.dealer.playerFirst) {
			this.scores.advanceBack(this.scorer.totalScore);
			this.isGameOver();
		} else {
			this.scores.advanceFront(this.scorer.totalScore);
			this.isGameOver();
		}
	}

	void showCrib() {
		this.phase = 9;

		this.scorer.scoreHandWithCut(this.crib, this.deck.cards[0]);

		if (this.context.dealer.playerFirst) {
			this.scores.advanceFront(this.scorer.totalScore);
			this.isGameOver();
		} else {
			this.scores.advanceBack(this.scorer.totalScore);
			this.isGameOver();
		}
	}

	void undoCrib() {
		// Only the last crib card can be taken back; its original slot is found in the post-deal
		// snapshot, which works because discarding leaves -2 in the slot instead of shifting the
		// hand. AI crib cards are not in the snapshot, so nothing changes for them.
		final int size = this.crib.size;
		if (size < 1) {
			return;
		}

		final int card = this.crib.cards[size - 1];

		for (int j = 0; j < this.playerHandCopy.size; j++) {
			if (this.playerHandCopy.cards[j] == card) {
				this.playerHand.cards[j] = card;
				this.crib.size--;
				this.phase = 2;

				return;
			}
		}

	}

	void startPlay() {
		this.phase = 6;

		this.checkPlayable();
		// If the AI has no playable card, endTurn gives the turn back to the player, and its
		// checkPlayable call counts the pass.
		if (this.canPlay) {
			int index = this.ai.choosePegCard(this.aiHand, this.playedCards, scorer);
			if (index >= 0)
				this.startPlayAnim(false, index);
		} else
			this.endTurn();
	}

	void handleGo() {
		if (this.lastPlayedByPlayer) {
			this.scorer.scoreGo(this.playedCards);
			this.scores.advanceFront(this.scorer.entryPoints);
			if (this.isGameOver()) {
				return;
			}
		}
		if (!this.lastPlayedByPlayer) {
			this.opponentScorer.scoreGo(this.playedCards);
			this.scores.advanceBack(this.opponentScorer.entryPoints);
			if (this.isGameOver()) {
				return;
			}
		}
		this.passCount = 0;

		this.playedCards.clear();

		this.countFinished = false;
		// The side that did not play last leads the new count: after a player card the AI starts,
		// otherwise the player.
		if (this.lastPlayedByPlayer) {
			this.startPlay();
		} else {
			this.endTurn();
		}
	}

	void endTurn() {
		this.phase = 5;
		this.checkPlayable();
	}

	void startCribAnim(final boolean playerCard, final int index) {
		final CardHand hand = playerCard ? this.playerHand : this.aiHand;
		this.movingCard = hand.cards[index];
		hand.cards[index] = -2;

		this.moveEndX = table.cardX(this.crib.size, this.context.dealer.playerFirst);
		this.moveEndY = table.cardY(this.crib.size, this.context.dealer.playerFirst);

		this.moveStartX = table.slotX(playerCard, index);
		this.moveStartY = table.slotY(playerCard, index);

		this.movingFaceUp = playerCard;
		this.startAnimation();
	}

	void checkPlayable() {
		CardHand hand = this.phase == 5 ? this.playerHand : this.aiHand;

		this.canPlay = false;

		// With both hands empty the count ends; after handleGo has also cleared the played cards,
		// the next call finds both empty again and marks the whole play finished.
		if (this.playerHand.size == 0 && this.aiHand.size == 0) {
			this.countFinished = true;
			if (this.playedCards.size == 0)
				this.playFinished = true;
			return;
		}

		if (this.scorer.sumValues(this.playedCards) == 31) {
			this.countFinished = true;
			return;
		}

		for (int i = 0; i < hand.size; ++i) {
			if (this.scorer.canAddCard(this.playedCards, hand.cards[i])) {
				this.canPlay = true;
				this.passCount = 0;
				return;
			}
		}

		// both sides had to pass
		if (++this.passCount == 2) {
			this.passCount = 0;
			this.countFinished = true;
		}
	}

	void startPlayAnim(final boolean playerCard, final int handIndex) {

		CardHand h = playerCard ? this.playerHand : this.aiHand;

		this.movingCard = h.cards[handIndex];
		// -2 empties the slot without shifting the hand, so the other slots keep their places
		// during the flight; removeEmpty compacts it on landing.
		h.cards[handIndex] = -2;

		this.moveEndX = table.handX(this.playedCards.size, playerCard ? 1 : 0);
		this.moveEndY = table.handY(this.playedCards.size, playerCard ? 1 : 0);

		this.moveStartX = table.slotX(playerCard, handIndex);
		this.moveStartY = table.slotY(playerCard, handIndex);

		this.movingFaceUp = playerCard;
		this.startAnimation();
	}

	void startAnimation() {
		this.context.sound.playMove();
		// Frames grow with distance, 60 per 1500 units plus one: a 750-unit move gets 60 * 750 /
		// 1500 + 1 = 31 frames, and a zero-length move still gets 1.
		this.animLength = 60
				* isqrt(distanceSquared(this.moveStartX, this.moveStartY, this.moveEndX, this.moveEndY)) / 1500 + 1;

		this.animFrames = this.animLength;
	}

	void startCardMove() {
		// Cards alternate, two per slot: dealCount 0 and 1 fill slot 0, 2 and 3 slot 1, and 10 and
		// 11 slot 5.
		this.dealSlot = this.dealCount / 2;
		boolean playerTurn = false;

		// When playerFirst is true the odd-numbered cards go to the player, so the AI receives the
		// first card; otherwise the player does.
		if ((this.context.dealer.playerFirst && this.dealCount % 2 == 1)
				|| (!this.context.dealer.playerFirst && this.dealCount % 2 == 0)) {
			playerTurn = true;
		}

		this.dealToPlayer = playerTurn;

		// Dealing takes from the end of the deck array, so twelve cards never reach deck.cards[0],
		// the card later turned up.
		this.movingCard = deck.cards[--this.deck.size];

		this.moveEndX = table.slotX(playerTurn, this.dealSlot);
		this.moveEndY = table.slotY(this.dealToPlayer, this.dealSlot);
		this.moveStartX = table.pileX();
		this.moveStartY = table.pileY();
		this.movingFaceUp = this.dealToPlayer;
		this.startAnimation();
	}

	static int distanceSquared(final int a, final int b, final int c,
			final int d) {
		final int dx = a - c;
		final int dy = b - d;
		return dx * dx + dy * dy;
	}

	@Override
	public void onTouchDown(final int x, final int y) {
		this.touchActive = table.isInsideCribButton(x, y);
	}

	@Override
	public void onTouchMove(final int x, final int y) {
		this.touchActive = table.isInsideCribButton(x, y);
	}

	boolean isShowing() {
		return this.phase == 7 || this.phase == 8 || this.phase == 9;
	}

	void onCardLanded() {
		this.animFrames = 0;
		if (this.phase == 1) {
			CardHand h = this.dealToPlayer ? this.playerHand : this.aiHand;
			h.cards[this.dealSlot] = this.movingCard;
			h.size = this.dealSlot + 1;
			this.dealCount++;
			if (this.dealCount < 12) {
				this.startCardMove();
			} else {
				this.playerHandCopy.assign(this.playerHand);

				this.phase = 2;
				this.saveRound(1);
			}
			return;
		}

		if (this.phase == 2) {
			this.crib.cards[this.crib.size++] = this.movingCard;
			if (this.crib.size == 2)
				this.phase = 3;
			return;
		}
		if (this.phase == 4) {
			this.crib.cards[this.crib.size++] = this.movingCard;
			// With four crib cards, both hands drop their -2 gaps, scorers reset, and the
			// four-card hands are copied for the shows.
			if (this.crib.size == 4) {
				this.playerHand.removeEmpty();
				this.aiHand.removeEmpty();
				this.scorer.reset();
				this.opponentScorer.reset();

				this.aiHandCopy.assign(this.aiHand);

				this.playerHandCopy.assign(this.playerHand);

				// The dealer's scorer checks deck.cards[0] for nobs, then the non-dealer leads:
				// the AI through startPlay, or the player through endTurn.
				if (this.context.dealer.playerFirst) {
					this.scorer.scoreNobs(this.deck.cards[0]);
					this.scores.advanceFront(this.scorer.entryPoints);
					if (this.isGameOver())
						return;
					this.startPlay();
				} else {
					this.opponentScorer.scoreNobs(this.deck.cards[0]);
					this.scores.advanceBack(this.opponentScorer.entryPoints);
					if (this.isGameOver()) {
						return;
					}
					this.endTurn();
				}
			}

			else {
				// Only the first AI discard has landed; aiDiscardSecond still points at the right
				// slot because the first left -2 in place.
				this.startCribAnim(false, this.aiDiscardSecond);
			}
			return;
		}

		if (this.phase == 5) {
			this.lastPlayedByPlayer = true;

			this.playerHand.removeEmpty();

			// The owner flag goes at the index the card is about to take, so it must be written
			// before add.
			this.playedOwners.cards[this.playedCards.size] = 1;

			this.playedCards.add(this.movingCard);

			this.scorer.scoreHand(this.playedCards);
			this.scores.advanceFront(this.scorer.entryPoints);
			if (this.isGameOver()) {
				return;
			}
			this.startPlay();
			return;
		}
		if (this.phase == 6) {
			this.lastPlayedByPlayer = false;

			this.aiHand.removeEmpty();

			this.playedOwners.cards[this.playedCards.size] = 0;

			this.playedCards.add(this.movingCard);

			this.opponentScorer.scoreHand(this.playedCards);
			this.scores.advanceBack(this.opponentScorer.entryPoints);
			if (this.isGameOver()) {
				return;
			}
			this.endTurn();
			return;
		}
	}

	/**
	 * Whether a GO tap is wanted now: not while moving, at the cut or while discarding, and in
	 * phase 5 only when the player has no playable card.
	 */
	boolean canAct() {
		if (this.animFrames > 0)
			return false;

		if (this.phase == 0) {
			return false;
		}
		if (this.phase == 2) {
			return false;
		}
		if (this.phase == 5) {
			return !this.canPlay;
		}
		return true;
	}

	private int passCount;
}
