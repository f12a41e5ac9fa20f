/*
 * Maps two players' peg scores to pixel positions on the board that LanmetorTable draws. Each
 * player has a current and a previous peg; advancing first copies the current score to the
 * previous one, and a zero advance leaves both in place. Scores are divided by scale into holes 0
 * to 120, laid out along three straight legs joined by two curves. Either player reaching 121 *
 * scale wins.
 */
package app.lanmetor;

public class PegTrack extends GameBase {
    public int backPeg;
    public int prevBackPeg;
    public int frontPeg;
    public int prevFrontPeg;
    public int scale = 1;

    PegTrack() {}

    float getPegX(boolean f, boolean front) {
        int pegamt;
        int peg;
        // f picks the frontPeg pair, and front picks the current peg over the previous one.
        if (f) {
            peg = front ? frontPeg : prevFrontPeg;
        } else {
            peg = front ? backPeg : prevBackPeg;
        }

        pegamt = peg / scale;
        int x = 30;
        // Hole 0 is the start: the current peg sits at 30 and the previous one 8 to its right.
        if(pegamt == 0) {
            if(!front) x += 8;
        } else
        if (pegamt >= 1 && pegamt <= 35) { int t = pegamt - 1;
            // Holes come in groups of five with an extra 3-pixel gap between groups. Example: hole
            // 12 gives t 11 and 47 + 55 + 6 = 108, times 1.2.
            x = 47 + t * 5 + (t / 5) * 3;
        } else { int i;
            // cx1 and cx3 hold curve offsets for the frontPeg track; cx2 and cx4 hold them for the
            // other track.
            final int[] cx1 = {0,10,18,24,27,27, 25, 19, 11,0};
            final int[] cx2 = {0,6,11,15,17,17, 16, 12, 7,0};
            final int[] cx3 = {0,-11,-15,-11,0};
            final int[] cx4 = {0,-3,-4,-3,0};

            if (pegamt >= 36 && pegamt <= 45) { i = pegamt - 36;
                x = 243; x += (f ? cx1[i] : cx2[i]);
            } else
            if (pegamt >= 46 && pegamt <= 80) { int t = 80 - pegamt;
                // The middle leg runs back from right to left, so hole 80 sits at the same x as
                // hole 1.
                x = 47 + t * 5 + (t / 5) * 3;
            } else
            if (pegamt >= 81 && pegamt <= 85) { i = pegamt - 81;
                x = 39; x += (f ? cx3[i] : cx4[i]);
            } else
            if (pegamt >= 86 && pegamt <= 120) { int t = pegamt - 86;
                x = 47 + t * 5 + (t / 5) * 3;
            } else return 244 * 1.2f;
        }
        return x * 1.2f;
    }

    float getPegY(boolean f, boolean front) {
        // The backPeg track sits 9 pixels below the other on the first and third legs, and 9 above
        // it on the middle leg.
        int pegamt, trackOffset = (f) ? 0 : 9;
        int peg;
        if (f) {
            peg = front ? frontPeg : prevFrontPeg;
        } else {
            peg = front ? backPeg : prevBackPeg;
        }

        pegamt = peg / scale;
        int y;
        if (pegamt >= 0 && pegamt <= 35) {
            y = 29 + trackOffset;
        } else { int i;
            final int[] cy1 = {0,3,8,17,27,35,45,53,59,63};
            final int[] cy2 = {0,3,7,12,18,26,33,38,43,45};
            final int[] cy3 = {63,57,45,34,27};
            final int[] cy4 = {45,41,36,31,27};

            if (pegamt >= 36 && pegamt <= 45) { i = pegamt - 36;
                y = 29 + trackOffset; y += (f ? cy1[i] : cy2[i]);
            } else
            if (pegamt >= 46 && pegamt <= 80) {
                y = 92 - trackOffset;
            } else
            if (pegamt >= 81 && pegamt <= 85) { i = pegamt - 81;
                y = 29 + trackOffset; y += (f ? cy3[i] : cy4[i]);
            } else
            if (pegamt >= 86 && pegamt <= 120) {
                y = 55 + trackOffset;
            } else y = 60;
        }
        return y * 1.2f;
    }

    void advanceFront(int amt) {
        if(amt == 0) return;
        prevFrontPeg = frontPeg;
        frontPeg += amt;
    }

    void advanceBack(int amt) {
        if(amt == 0) return;
        prevBackPeg = backPeg;
        backPeg += amt;
    }

    void clearPegs() {
        backPeg = prevBackPeg = frontPeg = prevFrontPeg = 0;
    }

    boolean isGameWon() {
        if (backPeg >= scale * 121 || frontPeg >= scale * 121) return true;
        return false;
    }

    boolean isFrontWon() {
        return (frontPeg >= scale * 121) ? true : false;
    }
}
