package app.lanmetor;

public class AdvancedCribAi extends CribAi {
    @Override
    void chooseCrib(CardHand hand, DiscardChoice choice, boolean isDealer)
    {
        // Fallback pair, kept if no score beats -99999.
        choice.first = nextRandom() % 6;
        do {
            choice.second = nextRandom() % 6;
        } while (choice.second == choice.first);

        int bestScore = -99999;
        logMessage("NEW CRIB MAKING");

        // Try every ordered pair of cards to discard.
        for (int i = 0; i < 6; i++)
        {
            for (int j = 0; j < 6; j++)
            {
                if (i == j)
                {
                    continue; //<- same card
                }

                int score = evaluateDiscard(hand, i, j, isDealer);

                // Depending on difficulty, replace the score with a random one.
                if (randomInRange(0, 100) > context.difficulty)
                {
                    logMessage("difficulty CUT");
                    score = randomInRange(2, 25);
                }

                if (score > bestScore)
                {
                    bestScore = score;
                    choice.first = i;
                    choice.second = j;
                }
            }
        }

    }
    /**
     * Shares workHand, so callers must not keep data there across this call.
     */
    int scoreKeptCards(CardHand hand, int i, int j)
    {
        // Copy the hand and drop the two discarded cards.
        CardHand kept = this.workHand;
        kept.copyFrom(hand);

        // Marking both cards before removing keeps i and j valid in either order. Six cards leave
        // four.
        kept.cards[i] = -1;
        kept.cards[j] = -1;
        kept.removeEmpty();

        // Loop over every possible cut (52), sum scores.
        int sum = 0;

        // A total over all 52 cuts ranks discards the same as an average would, since every pair
        // divides by 52.
        for (int k = 0; k < 52; k++)
        {
            scorer.scoreHandWithCut(kept, k);
            sum += scorer.totalScore;
        }

        return sum;
    }
    int evaluateDiscard(CardHand hand, int i, int j, boolean isDealer)
    {
        return scoreKeptCards(hand, i, j);
    }

    @Override
    int choosePegCard(CardHand hand, CardHand pegged, HandScorer pegScorer)
    {
        if (hand.size == 0)
        {
            return -1;
        }

        logMessage("NEW PEGGING");

        int best = 0;

        // Always start by picking a valid card.
        while (true) {
            best = nextRandom() % hand.size;
            if (pegScorer.canAddCard(pegged, hand.cards[best])) break;
        }

        // Depending on difficulty, keep the random card.
        if (randomInRange(0, 100) > context.difficulty)
        {
            logMessage("difficulty CUT");
            return best;
        }

        int bestScore = -999999;

        CardHand playedWith = new CardHand();
        CardHand nextPegged = new CardHand();

        for (int i = 0; i < hand.size; i++)
        {
            // Skip cards that can't be played on the pile.
            if (!pegScorer.canAddCard(pegged, hand.cards[i]))
            {
                continue;
            }

            // Calculate points available for this card.
            workHand.copyFrom(pegged);
            workHand.add(hand.cards[i]);
            scorer.scoreHand(workHand);

            // Own points have the highest weight.
            int handPoints = scorer.entryPoints;
            // Own points dominate: one point outweighs any typical swing from the opponent term.
            int weight = handPoints*1000;

            int opponentHandsPegged = 0;
            int opponentHandsPoints = 0;

            // Try every card the opponent could play next.
            for (int opponentCard = 0; opponentCard < 52; opponentCard++)
            {
                if (pegScorer.canAddCard(workHand, opponentCard))
                {
                    opponentHandsPegged++;

                    playedWith.copyFrom(workHand);
                    playedWith.add(opponentCard);
                    scorer.scoreHand(playedWith);

                    // Points the opponent would score count against this card.
                    opponentHandsPoints -= scorer.entryPoints*10;

                    // Per opponent card, the value is -10 per opponent point plus 10 times our
                    // mean reply points, or -10 if we have no reply.
                    int playableHands = 0;
                    int playableHandPoints = 0;
                    // Average the points of our possible replies.
                    for (int playableCard = 0; playableCard < hand.size; playableCard++)
                    {
                        // Ignore the card already played.
                        if (playableCard == i) continue;

                        if (pegScorer.canAddCard(playedWith, hand.cards[playableCard]))
                        {
                            nextPegged.copyFrom(playedWith);
                            nextPegged.add(hand.cards[playableCard]);
                            scorer.scoreHand(nextPegged);
                            playableHandPoints += scorer.entryPoints;
                            playableHands++;
                        }
                    }

                    if (playableHands == 0) {
                        opponentHandsPoints -= 10;
                    } else {
                        // Integer division truncates: replies worth 2 points over 3 cards add 20 /
                        // 3 = 6.
                        opponentHandsPoints += playableHandPoints*10 / playableHands;
                    }
                }
            }

            // An opponent with no legal card is worth +1000. For example, own 2 points gives 2000.
            // One opponent reply worth 2, with our replies averaging 1, gives (-20 + 10) * 100 =
            // -1000, so the weight is 1000.
            if (opponentHandsPegged == 0)
                weight += 1000;
            else
                weight += opponentHandsPoints*100 / opponentHandsPegged;

            // Pick the card with the highest weight.
            if (weight > bestScore)
            {
                bestScore = weight;
                best = i;
            }
        }

        // Returns an index into hand.
        return best;
    }
}
