/*
 * Holds one game's persistent state and saves or restores it through a GameSaver as a flat
 * sequence of ints. writeTo and readFrom must keep the same order: round number, first-player flag
 * as 1 or 0, four peg positions, then hand, opponent hand, deck and crib, each as a count followed
 * by its cards. playedCards, the AI and the scorers are not stored. reset clears the hands and
 * pegs and picks the first player at random.
 */
package app.lanmetor;

public class GameSave extends GameBase {
    public int roundNumber;
    public boolean playerFirst;
    public PegTrack scores = new PegTrack();
    public CribAi ai = new CribAi();
    public HandScorer scorer = new HandScorer();
    public HandScorer opponentScorer = new HandScorer();
    public CardHand hand = new CardHand();
    public CardHand opponentHand = new CardHand();
    public CardHand playedCards = new CardHand();
    public CardHand deck = new CardHand();
    public CardHand crib = new CardHand();
    GameSave()
    {
        reset();
    }
    void readFrom(GameSaver saver)
    {
        roundNumber = saver.readInt();
        // Any stored value other than 1 reads as false.
        playerFirst = saver.readInt() == 1;
        scores.prevFrontPeg = saver.readInt();
        scores.frontPeg = saver.readInt();
        scores.prevBackPeg = saver.readInt();
        scores.backPeg = saver.readInt();
        hand.readFrom(saver);
        opponentHand.readFrom(saver);
        deck.readFrom(saver);
        // The played cards are not stored.
        crib.readFrom(saver);
    }
    void reset()
    {
        scores.clearPegs();
        hand.clear();
        opponentHand.clear();
        playedCards.clear();
        deck.clear();
        crib.clear();
        roundNumber = 0;
        playerFirst = randomInRange(0, 9) > 4; // 50/50
    }
    void writeTo(GameSaver saver)
    {
        saver.writeInt(roundNumber);
        saver.writeInt(playerFirst ? 1 : 0);
        saver.writeInt(scores.prevFrontPeg);
        saver.writeInt(scores.frontPeg);
        saver.writeInt(scores.prevBackPeg);
        saver.writeInt(scores.backPeg);
        hand.writeTo(saver);
        opponentHand.writeTo(saver);
        deck.writeTo(saver);
        crib.writeTo(saver);
    }
}
