/*
 * Holds up to 52 card numbers in a fixed array with a live count, and serves as deck, hand, crib
 * and scratch buffer. copyFrom copies only the live prefix, and removeEmpty compacts out negative
 * markers such as those set for discarded cards. shuffle refills the array with cards 0..51 and
 * swaps each position with a random one. writeTo and readFrom store the count followed by that
 * many ints, in the same order.
 */
package app.lanmetor;

public class CardHand extends GameBase{
    int[] cards;
    int size;
    CardHand()
    {
        cards = new int[52];
        size = 0;
    }
    void add(int card)
    {
        cards[size] = card;
        size++;
    }
    void copyFrom(CardHand other)
    {
        for (int i = 0; i < other.size; i++)
        {
            cards[i] = other.cards[i];
        }
        size = other.size;
    }
    // Removes all negative (discarded) entries, shifting the rest down.
    void removeEmpty()
    {
        for (int i = 0; i < size; i++)
        {
            // Position i is tested again because the shift moves the next card into it; e.g.
            // [3,-1,-1,7] becomes [3,7] with size 2.
            while (cards[i] < 0 && i < size)
            {
                for (int j = i + 1; j < size; j++)
                {
                    cards[j - 1] = cards[j];
                }
                size--;
            }
        }
    }
    void shuffle()
    {
        int i;
        int j;
        int temp;
        for (i = 0; i < 52; i++)
        {
            cards[i] = i;
        }

        for (i = 0; i < 52; i++)
        {
            j = nextRandom() % 52;
            temp = cards[i];
            cards[i] = cards[j];
            cards[j] = temp;
        }

        size = 52;
    }
    void readFrom(GameSaver saver)
    {
        size = saver.readInt();
        // Clamping the stored count keeps the read loop inside the 52-entry array.
        if (size > 52)
        {
            size = 52;
        }
        for (int i = 0; i < size; i++)
        {
            cards[i] = saver.readInt();
        }
    }
    void writeTo(GameSaver saver)
    {
        saver.writeInt(size);
        for (int i = 0; i < size; i++)
        {
            saver.writeInt(cards[i]);
        }
    }
    void clear()
    {
        size = 0;
    }
    void assign(CardHand other)
    {
        copyFrom(other);
    }
    int nextRandom()
    {
        return Math.abs(context.random.nextInt());
    }
}
