/*
 * Cuts the card sheet image into 56 sprites and draws them with a shadow. layoutCards must run
 * before drawCard: it fills sprites 0..51 by walking the sheet cells in order, takes 52..55 from
 * the sheet's last row, and loads the shadow. drawCard looks up a slot through slotOrder, which
 * starts as the identity mapping and is changed by setSlot. It scales both shadow and card to
 * drawWidth by drawHeight, which must first be set to positive values. Cards are numbered with 13
 * ranks per suit, and suitOf, rankOf and cardIndex convert between the forms.
 */
package app.lanmetor;

public class CardTable extends ScaledGraphics {
    private int cardWidth;
    private int cardHeight;
    private int[] pickedFirst = new int[1];
    private int[] pickedSecond = new int[1];
    /**
     * Sprites 0..51 are cards stored at cardIndex(sheet row, rank); 52..55 are extra images from
     * the last row.
     */
    private Sprite[] cardSprites = new Sprite[56];
    /**
     * Maps a draw slot to a sprite index.
     */
    private int[] slotOrder = new int[56];
    public int drawWidth;
    public int drawHeight;
    private Sprite shadow;
    CardTable()
    {
        for (int i = 0; i < 1; i++)
        {
            pickedFirst[i] = -1;
            pickedSecond[i] = -1;
        }
        for (int i = 0; i < 56; i++)
        {
            slotOrder[i] = i;
        }
        // A size below 1 makes drawCard draw nothing.
        drawWidth = -1;
        drawHeight = -1;
        shadow = null;
    }
    void layoutCards(int i, boolean b)
    {
        // Slice the card cells out of the sheet image.
        int texture = getImageIndex("cards.png");
        int outerGap = 2;
        int horizontalGap = 1;
        int verticalGap = 1;
        int topPadding = 2;
        int bottomPadding = 2;
        int col = 9;
        int row = 7;
        // The width left after the two outer gaps and the col-1 inner gaps is split evenly; e.g. a
        // 913-pixel-wide sheet gives (913-4-8)/9 = 100.
        int usableWidth = getImageWidthInt(texture) - outerGap * 2 - horizontalGap * (col - 1);
        int width = usableWidth / col;
        int usableHeight = getImageHeightInt(texture) - topPadding - bottomPadding - verticalGap * (row - 1);
        int height = usableHeight / row;
        int[] suitRow = {
                3,
                1,
                0,
                2
        };
        int slot = 0;
        for (int card = 0; card < 52; card++)
        {
            int suit = suitOf(card);
            int rank = rankOf(card);
            // Cells are taken strictly in sequence, and suitRow only chooses the index each one is
            // stored under; e.g. card 0 takes cell 0 but is stored at index 39, since suitRow[0]
            // is 3.
            int sheetRow = suitRow[suit];

            int index = cardIndex(sheetRow, rank);
            {
                // Compute the source rectangle for this cell.
                int cellCol = slot % col;
                // With 9 columns, slot 10 is column 1 of row 1, read from x = 2 + (width + 1).
                int cellRow = slot / col;
                int srcX = outerGap + cellCol * (width + horizontalGap);
                int srcY = outerGap + cellRow * (height + verticalGap);
                cardSprites[index] = newSprite(texture, srcX, srcY, width, height);
                slot++;
            }

            // Cell 26 of the sheet is skipped.
            if (slot == 26) {
                slot++;
            }
        }

        // Extra sprites 52..55 come from the last row of the sheet.
        {
            // The 52 cards use cells up to 52, all within the first six rows, so row 6 is left for
            // these extra sprites.
            int rowIndex = row - 1;
            cardSprites[52] = newSprite(
                    texture,
                    outerGap + (col - 1) * (width + horizontalGap),
                    outerGap + rowIndex * (height + verticalGap),
                    width,
                    height);
        }

        {
            int rowIndex = row - 1;
            int colIndex = col - 3;
            cardSprites[53] = newSprite(
                    texture,
                    outerGap + colIndex * (width + horizontalGap),
                    outerGap + rowIndex * (height + verticalGap),
                    width,
                    height);
        }

        {
            int rowIndex = row - 1;
            int colIndex = 3;
            cardSprites[54] = newSprite(
                    texture,
                    outerGap + colIndex * (width + horizontalGap),
                    outerGap + rowIndex * (height + verticalGap),
                    width,
                    height);
        }

        {
            int rowIndex = row - 1;
            int colIndex = col - 3;
            cardSprites[55] = newSprite(
                    texture,
                    outerGap + colIndex * (width + horizontalGap),
                    outerGap + rowIndex * (height + verticalGap),
                    width,
                    height);
        }

        cardWidth = width;
        cardHeight = height;

        // The shadow is loaded once and kept across repeated layout calls.
        if (shadow == null) {
            shadow = createSprite("shadow.png");
        }
    }

    void drawCard(int slot, int x, int y)
    {
        if (drawWidth < 1) return;
        if (drawHeight < 1) return;
        // Fall back to sprite 52 when the slot or its mapped card is out of range.
        Sprite cardSprite = cardSprites[52];
        if (slot >= 0) {
            if (slot <= 55) {
                int card = slotOrder[slot];
                if (card >= 0) {
                    if (card <= 55) {
                        cardSprite = cardSprites[card];
                    }
                }
            }
        }
        // drawWidth and drawHeight are the drawn size: a 100 pixel sprite with drawWidth 50 gets
        // scaleX 0.5.
        cardSprite.scaleX = drawWidth / cardSprite.width;
        cardSprite.scaleY = drawHeight / cardSprite.height;
        // The shadow gets the same size and is drawn 2 pixels right and down before the card, so
        // the card covers most of it.
        shadow.fitTo(drawWidth, drawHeight);
        shadow.alpha = 0.6f;
        drawSpriteInt(shadow, x + 2, y + 2);
        drawSpriteInt(cardSprite, x, y);
    }

    public static int suitOf(int card)
    {
        return card / 13;
    }

    public static int cardIndex(int suit, int rank)
    {
        return suit * 13 + rank;
    }

    public static int rankOf(int card)
    {
        return card % 13;
    }
    void setSlot(int a, int b, int n)
    {
        // Slot a shows sprite b + n*13, which is cardIndex(n, b); a result outside 0..55 makes
        // drawCard fall back to sprite 52.
        slotOrder[a] = b + n * 13;
    }
}
