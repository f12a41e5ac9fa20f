/*
 * Lays out and draws the play table: backdrop and rails, pegboard and pegs, card rows, crib stack,
 * score bubbles and the count summary panel. The constructor loads the sprite sheets and slices
 * them into frames. resetLayout later fixes the screen and card sizes that the position helpers
 * scale by. Positions are mostly percentages of width2 and height2, with p choosing between the
 * two players' rows. Drawing and hit tests share the same helpers, so taps line up with what is
 * drawn.
 */
package app.lanmetor;

/**
 * Draws the lanmetor table: backdrop, pegboard, hands, crib and score bubbles. All layout methods
 * read width2, height2 and cardWidth, which stay 0 until resetLayout runs.
 */
public class LanmetorTable extends ScaledGraphics {

    private CardTable canvas = new CardTable();

    //Images
    private Sprite[] cribSprites = null;
    private Sprite[] pegSprites = null;
    private Sprite[] bubbleSprites = null;
    public Sprite[] buttonSprites = null;

    private Sprite backdrop, railSprite, menuSprite;

    //Fonts
    private BitmapFont regularFont = null;
    private BitmapFont boldFont = null;

    //Vars
    private boolean cribMode;

    private int width2, height2;
    private int cardWidth, cardHeight;
    private int boardImageId, panelImageId;

    String messageText;
    private String statusText;

    LanmetorTable() {
        canvas.layoutCards(0, true);
        // card id = rank * 4 + suit
        for(int i = 0; i < 13; i++) { int j = i - 1 + 0; if(i == 0) j = 12;
            // Rank index i passes j = i - 1 to setSlot, except rank 0, which passes 12; suits 0
            // and 1 pass 1 and 0, while suits 2 and 3 pass their own number.
            canvas.setSlot(i * 4 + 0, j, 1);
            canvas.setSlot(i * 4 + 1, j, 0);
            canvas.setSlot(i * 4 + 2, j, 2);
            canvas.setSlot(i * 4 + 3, j, 3);
        }
        setFitToScreen(false);
        backdrop = createSprite("bg.png");
        // Scales the backdrop to fill the height, then widens it further if it is still narrower
        // than the screen; it is drawn centred at the screen middle.
        backdrop.scaleY = height / backdrop.height;
        backdrop.scaleX = backdrop.scaleY;
        if (backdrop.scaleX * backdrop.width < width)
            backdrop.scaleX = width / backdrop.width;
        backdrop.centerOrigin();
        railSprite = createSprite("rbn.png");
        if ((railSprite.scaleX * railSprite.width) < width)
            railSprite.scaleX = width / railSprite.width;
        railSprite.centerOrigin();
        // Fit-to-screen is off only while the backdrop and rail are created; every sprite after
        // this is created with it on.
        setFitToScreen(true);
        menuSprite = createSprite("btnm.png");
        menuSprite.setOrigin(-1, 0);
        cribSprites = new Sprite[2];
        // cribs.png and pegs.png each hold two frames side by side, so each frame is half the
        // image width.
        int gifx = getImageIndex("cribs.png");
        int spw = getImageWidthInt(gifx) / 2;
        int sph = getImageHeightInt(gifx);
        for(int i = 0; i < 2; i++) cribSprites[i] = newSprite(gifx, i * spw, 0, spw, sph);
        pegSprites = new Sprite[2];
        gifx = getImageIndex("pegs.png");
        spw = getImageWidthInt(gifx) / 2;
        sph = getImageHeightInt(gifx);
        for(int i = 0; i < 2; i++) {
            pegSprites[i] = newSprite(gifx, i * spw, 0, spw, sph);
            pegSprites[i].centerOrigin();
        }
        bubbleSprites = new Sprite[2];
        gifx = getImageIndex("bbls.png");
        // bbls.png stacks two frames and btns.png stacks eight, each frame spanning the full image
        // width.
        int sw = getImageWidthInt(gifx);
        int sh = getImageHeightInt(gifx);
        sph = sh / 2;
        for(int i = 0; i < 2; i++) {
            bubbleSprites[i] = newSprite(gifx, 0, i * sph, sw, sph);
            bubbleSprites[i].centerOrigin();
        }
        buttonSprites = new Sprite[8];
        gifx = getImageIndex("btns.png");
        sw = getImageWidthInt(gifx);
        sh = getImageHeightInt(gifx);
        sph = sh / 8;
        for (int i = 0; i < 8; i++) {
            buttonSprites[i] = newSprite(gifx, 0, i * sph, sw, sph);
            buttonSprites[i].centerOrigin();
        }
        boardImageId = getImageIndex("brd.png");
        panelImageId = getImageIndex("pnl.png");
        statusText = "";
        regularFont = createFont("font.png");
        boldFont = createFont("fontb.png");
    }

    private BitmapFont createFont(String s) {
        // Glyphs in the sheet follow the order of this string; the setCharWidth factors below
        // adjust the width of the listed characters.
        BitmapFont fnt = new BitmapFont(s, 10, 9, "0123456789abcdefghijklmnopqrstuvwxyz+-=%ABCDEFGHIJKLMNOPQRSTUVWXYZ().,!\"`:;'*~/ []{}<>");
        fnt.setSpacing(-0.47f);
        fnt.setCharWidth(" ", 0.7f);
        fnt.setCharWidth("1", 0.85f);
        fnt.setCharWidth("234567890", 0.95f);
        fnt.setCharWidth("abcdeghknopqrsuvxyz", 0.9f);
        fnt.setCharWidth("ijl.,/':", 0.7f);
        fnt.setCharWidth("IJfrt", 0.8f);
        fnt.setCharWidth("()", 0.9f);
        fnt.setCharWidth("Mmw", 1.1f);
        fnt.setCharWidth("W", 1.15f);
        fnt.setCharWidth("[]{}%", 1.3f);
        return fnt;
    }

    public BitmapFont getRegularFont() {
        // Scale and alpha are reset on every fetch because each font object is shared, and
        // drawCountSummary leaves the bold font's alpha at whatever its last line used.
        regularFont.setUniformScale(1f);
        regularFont.setAlpha(1f);
        return regularFont;
    }

    public BitmapFont getBoldFont() {
        boldFont.setUniformScale(1f);
        boldFont.setAlpha(1f);
        return boldFont;
    }

    /**
     * Uses a bounding box from the first card's corner to the far corner of the last card; cardY
     * ignores the index, so the box is one card high. Example: five cards of width 56 span from
     * 46% of width2 out to 4 * 18 + 56 pixels beyond it.
     */
    boolean isInsideHand(int x, int y, CardHand hand, boolean p) {
        boolean b = true;
        int x0 = cardX(0, p);
        int y0 = cardY(0, p);
        int x1 = cardX(hand.size - 1, p);
        int y1 = cardY(hand.size - 1, p);
        if (x < x0 || x > x1 + cardWidth || y < y0 || y > y1 + cardHeight)
            b = false;
        return b;
    }

    boolean isInsideCribButton(int x, int y) {
        boolean b = true;
        int x1 = getCribX();
        int y1 = getCribY();
        // Half-extents around the crib point, which is the centre of the centred button sprite: a
        // third of the sheet width halved, and an eighth of the sheet height halved.
        int w = (getImageWidthInt(buttonSprites[6].index) / 3) / 2;
        int h = (getImageHeightInt(buttonSprites[0].index) / 8) / 2;
        if (x < x1 - w || x > x1 + w || y < y1 - h || y > y1 + h)
            b = false;
        return b;
    }

    void drawBackground() {
        drawSpriteInt(backdrop, width / 2, height / 2);
        setColor(0);
        drawLineInt(0, 0, 0, height);
        drawLineInt(width, 0, width, height);
    }

    void drawCard(int x, int y, int cardid) {
        if (cardid == -2) return; // -2 draws nothing
        if (cardid < 0) canvas.drawCard(52, x, y); // negative ids draw the card back
        else canvas.drawCard(cardid, x, y);
    }

    void drawHand(CardHand hand, boolean shown, boolean p) {
        int x = cardX(0, p);
        int y = cardY(0, p);
        // Uses frame 0 for p and frame 1 otherwise, drawn half transparent just above and to the
        // left of the first card.
        Sprite f = cribSprites[p ? 0 : 1];
        f.alpha = 0.5f;
        drawSpriteInt(f, x - 9, y - 11);
        for(int i = 0; i < hand.size; i++)
            drawCard(cardX(i, p), cardY(i, p), shown ? hand.cards[i] : -1);
    }

    void drawCrib(CardHand hand, boolean shown, boolean p) {
        int x = pileX();
        int y = pileY();
        // Four card backs go down first at offsets of 8, 6, 4 and 2 pixels, so the top card, drawn
        // last at the pile point, sits over them.
        for(int i = 4; i > 0; i--) { int j = i * 2;
            drawCard(x + j, y + j, -1);
        }
        drawCard(x, y, shown ? hand.cards[0] : -1);
    }

    void drawCounted(CardHand hand, int count, CardHand checklist) {
        int x, y;
        for(int i = 0; i < hand.size; i++) {
            // Card i steps right by half a card width and drops by a third of a card height times
            // checklist.cards[i].
            x = handX(i, checklist.cards[i]);
            y = handY(i, checklist.cards[i]);
            drawCard(x, y, hand.cards[i]);
        }
    }

    void drawCards(CardHand cards, boolean shown, boolean p) {
        for(int i = 0; i < cards.size; i++) { int s = cards.cards[i];
            // Hidden rows still keep -2, so empty slots draw nothing rather than a card back.
            if (!shown && s != -2) s = -1;
            drawCard(slotX(p, i), slotY(p, i), s);
        }
    }

    void drawStatus() {
        getBoldFont().drawText(statusText, width / 2 + 20, 170, 0, 0);
    }

    void setCribMode(boolean b, boolean p) {
        cribMode = b;
        int x = getCribX();
        int y = getCribY();
        // Draws button frame 7 for p and 6 otherwise, at the position for the mode just set:
        // getCribX and getCribY switch between 290,560 and 110,440.
        int i = p ? 7 : 6;
        drawSpriteInt(buttonSprites[i], x, y);
    }

    void drawScoreBreakdown(HandScorer s, boolean p) {
        BitmapFont f = getRegularFont();
        Sprite sp = bubbleSprites[p ? 0 : 1];
        // Player p's bubbles start at 77% of the height and stack downward; the other player's
        // start at 58% and stack upward, 25 pixels apart. Example: height2 800 and p with two
        // entries give rows at 616 and 641.
        int x = width - 100, y = ((p) ? height2 * 77 : height2 * 58) / 100, d = ((p) ? 25 : -25);
        if (s.entryPoints == 0) return;
        String str = "";
        for(int i = 0; i < s.entryCount; i++) {
            // Type codes are those set by HandScorer: 0 from scoreNobs, 1 to 4 from scoreHand, 5
            // from scoreGo.
            switch(s.scoreEntries[i][0]) {
            case 0: str = "Starter jack"; break;
            case 1: str = "Fifteen"; break;
            case 2: str = "Run"; break;
            case 3: str = "Pair"; break;
            case 4: str = "Thirty one"; break;
            case 5: str = "One for the go"; break;
            default: str = ""; break;
            }
            drawSpriteInt(sp, x, y);
            f.drawText(str + ": +" + s.scoreEntries[i][1], x, y, 0, 0);
            y += d;
        }
    }

    void drawRails() {
        drawSpriteInt(railSprite, width / 2, 170);
        drawSpriteInt(menuSprite, 0, 170);
    }

    void drawTotals(int p1, int p2) {
        BitmapFont f = getRegularFont();
        // p1 sits at 58% and p2 at 77% of the height, the same rows where the two bubble columns
        // start.
        int x = width - 40, y = (height2 * 58) / 100;
        f.drawText("" + p1, x, y, 0, 0);
        f.drawText("" + p2, x, (height2 * 77) / 100, 0, 0);
    }

    void drawCountSummary(HandScorer s, String name, boolean totalHand) {
        int y0 = 372, d = 25;
        BitmapFont f = getBoldFont();
        int img = panelImageId;

        float al = 1;
        int i;
        // The panel tile starts half its width left of the screen edge at y 350, and the five
        // lines begin at y 372.
        drawTileInt(img, 0 - getImageWidthInt(img) / 2, 350);
        int y = y0;
        // Categories follow GameState.scoreNames; lines that score zero are dimmed to alpha 0.6.
        for(i = 0; i < 5; i++) { int j = s.categoryScores[i];
            messageText = GameState.scoreNames[i] + ": " + j;
            al = (j > 0) ? 1 : 0.6f;
            f.setAlpha(al);
            f.drawText(messageText, 10, y, -1, 0);
            y += d;
        }
        // The total is not drawn here; it is stored as status text for drawStatus to show.
        messageText = name + " = +" + s.totalScore;
        setStatus(messageText);
    }

    void drawPegBoard(PegTrack peg) {
        // Centres the board horizontally at the top; peg offsets from PegTrack are added to its
        // top-left corner.
        int x = (width - getImageWidthInt(boardImageId)) / 2;
        int y = 0;
        drawTileInt(boardImageId, x, y);
        drawRails();
        // Frame 0 draws the frontPeg and prevFrontPeg pair; frame 1 draws the backPeg pair.
        Sprite pegImg = pegSprites[0];
        drawSprite(pegImg, x + peg.getPegX(true, false), y + peg.getPegY(true, false));
        drawSprite(pegImg, x + peg.getPegX(true, true), y + peg.getPegY(true, true));

        pegImg = pegSprites[1];
        drawSprite(pegImg, x + peg.getPegX(false, false), y + peg.getPegY(false, false));
        drawSprite(pegImg, x + peg.getPegX(false, true), y + peg.getPegY(false, true));
    }

    void resetLayout() {
        width2 = width;
        height2 = height;
        // Card size is fixed in pixels whatever the screen size, and is passed to canvas so drawn
        // cards match the hit boxes.
        cardWidth = 56;
        cardHeight = 78;

        canvas.drawWidth = cardWidth;
        canvas.drawHeight = cardHeight;
    }

    int cardX(int x, boolean p) {
        // Example: width2 1000 and cardWidth 56 put card 2 at 460 + 2 * 18 = 496.
        int a = width2 * 46 / 100, b = cardWidth / 3;
        return a + x * b;
    }

    int cardY(int y, boolean p) {
        // Gives 65% of the height for p and 55% otherwise.
        return ((p ? 1 : -1) * 5 + 60) * height2 / 100;
    }

    int pileX() {
        return width2 * 80 / 100;
    }

    int pileY() {
        return height2 * 61 / 100;
    }

    int handX(int pos, int ty) {
        return width2 * 5 / 100 + pos * cardWidth / 2;
    }

    int handY(int pos, int ty) {
        return height2 * 59 / 100 + (cardHeight / 3) * ty;
    }

    int slotX(boolean p, int x) {
        // With cardWidth 56, the first slot starts at 8 and each later one is 57 further right,
        // leaving a one-pixel gap.
        int d = cardWidth, a = d / 2 - 20, b = d + 1;
        return a + x * b;
    }

    int slotY(boolean p, int y) {
        // Row at 82% of the height for p, 40% otherwise.
        return ((p) ? 82 : 40) * height2 / 100;
    }

    ////////
    int getCribX() {
        return cribMode ? 290 : 110;
    }

    int getCribY() {
        return cribMode ? 560 : 440;
    }

    void setStatus(String s) {
        statusText = s;
    }

    void drawHandBack(CardHand hand, boolean p) {
        // The arguments reach drawCards as shown = p and p = false, so this always uses the 40%
        // row and shows faces only when p is true.
        drawCards(hand, p, false);
    }

    void drawPlayerHand(CardHand hand) {
        drawCards(hand, true, true);
    }

    int findCardAt(CardHand hand, int x, int y) {
        // Tests only the 82% row. The first slot containing the point wins, and a slot holding a
        // negative id answers -1, the same as a miss.
        for(int i = 0; i < hand.size; i++) { int x0 = slotX(true, i), y0 = slotY(true, i);
            if (x < x0 || y < y0 || x > x0 + cardWidth || y > y0 + cardHeight) continue;
            else return (hand.cards[i] < 0 ? -1 : i);
        }
        return -1;
    }
}
