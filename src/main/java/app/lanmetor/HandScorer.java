/*
 * Scores card play and counted hands over card ids, where id / 4 is the rank index and id % 4 the
 * suit. scoreNobs, scoreHand and scoreGo overwrite scoreEntries and entryPoints with (type,
 * points) rows, and LanmetorTable.drawScoreBreakdown labels those rows by type. scoreHandWithCut
 * fills categoryScores in the order of GameState.scoreNames and sums them into totalScore.
 * fifteenCount and runningTotal are scratch state for the recursive countFifteens.
 */
package app.lanmetor;

public class HandScorer extends GameBase {
    /**
     * Indexed by rank only (0..12), so the run scan in scoreHandWithCut meets a zero slot after
     * rank 12 and closes a run that ends there.
     */
    public int[] rankCounts = new int[52];
    public int[][] scoreEntries = new int[10][3]; //max. possible num. of different score entries
    public int entryCount;
    public int[] categoryScores = new int[5];
    public int entryPoints = 0;
    public int totalScore = 0;
    private int fifteenCount;
    private int runningTotal;

    HandScorer() {}
    void reset() {
        entryCount = 0; entryPoints = 0; totalScore = 0;
        for(int i = 0; i < 5; i++) categoryScores[i] = 0;
    }

    int cardValue(int c) {
        int v = c / 4;
        // Example: card 37 has rank index 9 and is worth 10; card 0 has rank index 0 and is worth
        // 1.
        v = (v < 9) ? (v + 1) : 10; //min. value = 1; face card value = 10
        return v;
    }

    int sumValues(CardHand h) {
        int s = 0; int count = h.size;
        for(int i = 0; i < count; i++) { s += cardValue(h.cards[i]); }
        return s;
    }

    /**
     * Records 2 points as type 0 when the cut card's rank index is 10; otherwise the entry list is
     * left empty.
     */
    void scoreNobs(int cut) { entryCount = 0; entryPoints = 0;
        if (cut / 4 == 10) {
            scoreEntries[0][0] = 0; scoreEntries[0][1] = 2; entryCount++; entryPoints = 2;
        }
    }

    /**
     * Scores the play pile after its newest card, which is the last one in hand.cards; each rule
     * that matches appends a (type, points) row.
     */
    void scoreHand(CardHand hand) { int sval = 0, count = 0, len = 0, i, j; //  scores are in scoreEntries[entryCount]
        entryCount = 0; entryPoints = 0;

        for(i = 0; i < hand.size; i++) { sval += cardValue(hand.cards[i]); } //1st, check for fifteen
        if (sval == 15) {
          scoreEntries[entryCount][0] = 1; scoreEntries[entryCount][1] = 2;
          entryPoints += 2; entryCount++;
        } //2nd, check for pairs
        // Walks back from the next-to-last card while ranks match the newest card, so count below
        // is the length of the same-rank tail. Example: ranks 4,7,7,7 stop at i = 0, giving count
        // 3, worth 6.
        for(i = hand.size - 2; i >= 0; i--) {
            if (hand.cards[hand.size - 1] / 4 == hand.cards[i] / 4) continue;
            else break;
        }

        count = hand.size - (i + 1);
        if (count > 1) {
          scoreEntries[entryCount][0] = 3;
          scoreEntries[entryCount][1] = (count == 2) ? 2 :
              ((count == 3) ? 6 : ((count == 4) ? 12 : 0));
          entryPoints += scoreEntries[entryCount][1];
          entryCount++;
        } //3rd, check for runs of 3+ cards
        // Tries tails starting at i = 0, 1, and so on, each at least three cards long; each tail
        // is sorted by rank and checked for consecutive ranks. The first tail that passes is
        // therefore the longest run ending at the newest card. Example: ranks 2,6,4,5 fail at i =
        // 0 (2,4,5,6) and pass at i = 1, scoring 3.
        i = 0; boolean runfound = false; int[] posrun = new int[52];
        while (i < hand.size - 2) { //run is at least 3 cards
            len = hand.size - 1;  runfound = true;
            for(j = i; j <= len; j++) { posrun[j - i] = hand.cards[j]; } //copy enabled segment of chand
            len = hand.size - i;  //reuse len to get length of segment
            for(j = 0; j < len - 1; j++) {
                for(int k = j + 1; k < len; k++) {
                    if (posrun[j] / 4 > posrun[k] / 4) { //swap2
                        int temp2 = posrun[j];
                        posrun[j] = posrun[k];
                        posrun[k] = temp2;
                    }
                }
            }

            for(j = 0; j < len - 1; j++) {
                if (posrun[j + 1] / 4 - posrun[j] / 4 != 1) {
                    runfound = false; break;
                }
            }
            if (runfound) break;
            i++;
        }
        if (runfound) { //we want to score the full enabled segment
          scoreEntries[entryCount][0] = 2; scoreEntries[entryCount][1] = len; //len = length of run
          entryPoints += len; entryCount++;
        } //4th, check for thirty-one
        if (sumValues(hand) == 31) {
          scoreEntries[entryCount][0] = 4;
          scoreEntries[entryCount][1] = 2;
          entryPoints += 2; entryCount++;
        }
    }

    /**
     * One point of type 5 unless the pile totals exactly 31, where scoreHand has already given
     * two.
     */
    void scoreGo(CardHand hand) {
        entryCount = 0; entryPoints = 0;
        if (sumValues(hand) != 31) {
          scoreEntries[entryCount][0] = 5;
          scoreEntries[entryCount][1] = 1;
          entryCount++; entryPoints = 1;
        }
    }

    /**
     * Counts a hand plus its cut: a rank-10 card of the cut's suit (slot 4), pairs and runs from
     * per-rank counts, a flush of all hand cards (4, or 5 when the cut matches), and fifteens from
     * every card subset.
     */
    void scoreHandWithCut(CardHand hand, int cut) { //rank = cut/4, suit=cut%4
        int i;
        for(i = 0; i < 5; i++) categoryScores[i] = 0;
        for(i = 0; i < 52; i++) rankCounts[i] = 0;
        for(i = 0; i < hand.size; i++) {
          rankCounts[hand.cards[i] / 4]++;
          if (hand.cards[i] / 4 == 10 && hand.cards[i] % 4 == cut % 4) { //his jack
            categoryScores[4] = 1;
          }
        }
        rankCounts[cut / 4]++;
        int runlen = 0; int runprod = 1; //"runprod" = running product; runlen=running length*

        // Runs multiply by the count of each rank in the streak. Example: ranks 3,4,4,5 give
        // runlen 3 and runprod 2, so 6 points for two distinct runs.
        for(i = 0; i < 51; i++) {
          if (rankCounts[i] > 1) { //score his pairs
            categoryScores[1] += (rankCounts[i] == 2) ? 2 : ((rankCounts[i] == 3) ? 6 : ((rankCounts[i] == 4) ?
                12 : 0));
          }

          if (rankCounts[i] == 0) { //score his runs
            if (runlen > 2) categoryScores[0] += runlen * runprod;
            runlen = 0; runprod = 1;
          } else {
            runlen++; runprod *= rankCounts[i];
          }
        }
        boolean samesuit = true; int suit = -1; //does he have a flush?
        for(i = 0; i < hand.size; i++) {
          if (suit == -1) suit = hand.cards[i] % 4;
          else {
            if (suit != hand.cards[i] % 4) { samesuit = false; break; }
          }
        }

        if (samesuit) {
            categoryScores[3] = 4; if (suit == cut % 4) { categoryScores[3] += 1; }
        }
        CardHand mx = new CardHand(); mx.assign(hand);
        mx.cards[mx.size] = cut; mx.size++;
        // mx holds the hand's cards with the cut appended last. Starting indexes stop before the
        // cut's slot, since the cut alone is worth at most 10 and cannot start a fifteen.
        fifteenCount = 0;
        // check ALL subsets for fifteen combos:
        for(i = 0; i < hand.size; i++) {
            runningTotal = 0; countFifteens(mx, i);
        }

        categoryScores[2] = fifteenCount * 2;
        totalScore = 0; for(i = 0; i < 5; i++) { totalScore += categoryScores[i]; }
    }

    /**
     * Searches subsets depth-first in index order. Each call adds one card and counts a hit at
     * exactly 15 without extending it, since any further card adds at least 1. Otherwise it tries
     * each later card, restoring runningTotal after each branch. Example: values 5,10,5 from p = 0
     * find 5+10, while 5+5 stops at 10, so one fifteen.
     */
    void countFifteens(CardHand m, int p) { // adds card p of m, then tries each later card
        runningTotal += cardValue(m.cards[p]);
        if (runningTotal == 15) {
            fifteenCount++;
        } else {
            for(int i = p + 1; i < m.size; i++) {
                int temp = runningTotal;
                countFifteens(m, i);
                runningTotal = temp;
            }
        }
    }

    boolean canAddCard(CardHand hand, int card) {
        // Allowed only while the running total plus this card's value stays at or below 31.
        return (sumValues(hand) + cardValue(card) <= 31) ? true : false;
    }
}
