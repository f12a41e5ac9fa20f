/*
 * Picks the computer's two crib discards from a six-card hand, and its next pegging card.
 * chooseCrib first sets a random distinct pair. chooseBestPair then scans every ordered pair with
 * the heuristic in scoreDiscardPair, keeping the highest score as dealer and the lowest otherwise.
 * choosePegCard starts from a random playable card and replaces it with the playable card of
 * highest weight: ten times the pile points from HandScorer plus the count bonus from scorePeg.
 * workHand and scorer are scratch objects reused by each call.
 */
package app.lanmetor;

public class CribAi extends GameBase {
	protected CardHand workHand = new CardHand();
	protected HandScorer scorer = new HandScorer();
	CribAi()
	{
	}
	int scoreDiscardPair(CardHand hand, int a, int b)
    {
        int card1 = hand.cards[a];
        int card2 = hand.cards[b];

        // Value is card/4 + 1 capped at 10; e.g. cards 16 and 19 both have rank 4 and value 5, and
        // score 15 + 15 for the fives plus 15 for the pair, 45 in all.
        int rank1 = card1 / 4;
        int rank2 = card2 / 4;

        int value1 = rank1 + 1;
        if (value1 > 10)
        {
            value1 = 10;
        }

        int value2 = rank2 + 1;
        if (value2 > 10)
        {
            value2 = 10;
        }

        int score = 0;

        if (value1 == 5)
        {
            score += 15;
        }
        if (value2 == 5)
        {
            score += 15;
        }

        int total = value1 + value2;

        if (total == 15)
        {
            score += 10;
        }

        if (rank1 == rank2)
        {
            score += 15;
        }

        if (total == 5)
        {
            score += 5;
        }

        if (rank1 - rank2 == 1)
        {
            score += 2;
        }
        if (rank2 - rank1 == 1)
        {
            score += 2;
        }

        if (value1 == 1 && value2 == 7)
        {
            score += 1;
        }
        if (value1 == 7 && value2 == 1)
        {
            score += 1;
        }

        if (value1 % 3 == 0 && value2 % 3 == 0)
        {
            score += 1;
        }

        if (rank1 == 11)
        {
            score -= 1;
        }
        if (rank2 == 11)
        {
            score -= 1;
        }

        return score;
    }

	void chooseCrib(CardHand hand, DiscardChoice choice, boolean isDealer)
	{
		// The random pair remains only if no scored pair beats the starting bound of -999 or 999.
		pickRandomPair(hand, choice, isDealer);
		logMessage("OLD CRIB MAKING");
		chooseBestPair(hand, choice, isDealer);
	}
	void pickRandomPair(CardHand hand, DiscardChoice choice, boolean isDealer)
	{
		// Draws again until the indexes differ, giving two distinct positions in 0..5, so the hand
		// must hold six cards.
		choice.first = nextRandom() % 6;
		do {
			choice.second = nextRandom() % 6;
		} while (choice.second == choice.first);
	}
	void chooseBestPair(CardHand hand, DiscardChoice choice, boolean isDealer)
	{
		// The dealer keeps the highest scoring pair, the other player the lowest.
		int bestScore;
		if (isDealer)
		{
			bestScore = -999;
		}
		else
		{
			bestScore = 999;
		}

		// Both (i, j) and (j, i) are tried; the score is symmetric, so with the strict comparison
		// the earlier order wins a tie.
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				if (i == j)
				{
					continue;
				}

				int score = scoreDiscardPair(hand, i, j);
				boolean better = false;

				if (isDealer && score > bestScore)
				{
					better = true;
				}
				else if (!isDealer && score < bestScore)
				{
					better = true;
				}

				if (better)
				{
					bestScore = score;
					choice.first = i;
					choice.second = j;
				}
			}
		}
	}

    int choosePegCard(CardHand hand, CardHand pegged, HandScorer pegScorer)
    {
        if (hand.size == 0)
        {
            return -1;
        }

		logMessage("OLD PEGGING");
        return choosePegCardSmart(hand, pegged, pegScorer);
    }
	int choosePegCardSmart(CardHand hand, CardHand pegged, HandScorer pegScorer)
	{
		if (hand.size == 0)
		{
			return -1;
		}

		// Default to a random playable card in hand.
		int best = 0;
		while (true) {
			best = nextRandom() % hand.size;
			if (pegScorer.canAddCard(pegged, hand.cards[best])) break;
		}
		int bestScore = -999;
		// Pile count before the new card, which scorePeg needs.
		int sum = scorer.sumValues(pegged);

		// Greedily pick the card that scores best on the pile.
		for (int i = 0; i < hand.size; i++)
		{
			if (!pegScorer.canAddCard(pegged, hand.cards[i]))
			{
				continue;
			}

			workHand.copyFrom(pegged);
			workHand.add(hand.cards[i]);

			// Check hand score (doesn't have cut).
			scorer.scoreHand(workHand);

			int points = scorer.entryPoints;
			// E.g. a card making 2 pile points and bringing the count to 31 weighs 2*10 + 10 = 30.
			int weight = points*10;

			// Add weight from peg count.
			weight += scorePeg(sum, hand.cards[i]);

			if (weight > bestScore)
			{
				bestScore = weight;
				best = i;
			}
		}

		return best;
	}
	int scorePeg(int sum, int card)
	{
		// E.g. sum 26 plus card 16 (value 5) reaches 31 and earns +10, while leading that card on
		// an empty count costs 10.
		int value = (card / 4) + 1;
		if (value > 10) {
			value = 10;
		}
		int score = 0;
		int total = sum + value;
		if (total == 31) {
			score += 10;
		} else if (total == 21) {
			score -= 10;
		} else if (total == 11) {
			score += 2;
		} else if (sum == 0 && value == 5) {
			score -= 10;
		}
		return score;
	}
	int nextRandom()
	{
		return Math.abs(context.random.nextInt());
	}
}
