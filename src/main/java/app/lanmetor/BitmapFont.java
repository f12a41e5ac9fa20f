/*
 * Draws text from a sheet image cut into a grid of equal glyph cells, with one cell per character
 * of the chars string in row-major order. The constructor builds a 256-entry sprite table indexed
 * by character code. Codes above 255 share slot 255, and codes not listed in chars all point at
 * the top-left cell. drawText sends the call to drawAligned while scaled is true, which is the
 * default; drawAligned uses measureText for centre and right alignment and uses the per-glyph
 * width factors set by setCharWidth. setScale, setSpacing and setAlpha change every sprite
 * together, so glyph 0's scale stands for the whole font.
 */
package app.lanmetor;

public class BitmapFont extends BitmapFont2 {
    protected Sprite[] glyphs2 = new Sprite[256];
    /**
     * Per-code width multiplier on the scaled sprite width; 1.0 means the glyph advances by
     * exactly its cell width.
     */
    protected float[] glyphWidths = new float[256];
    /**
     * Extra pixel gap added after each glyph; setSpacing sets it in glyph-0 widths and setScale
     * rescales it.
     */
    protected float spacing;
    /**
     * Chooses drawAligned in drawText; when false, setScale only records scaleFactor.
     */
    protected boolean scaled;
    protected int alignMode;
    protected int lineHeight;
    protected boolean flipped;
    protected float scaleFactor;
    protected boolean dirty;
    BitmapFont(String cimgName, int cols, int rows, String chars)
    {
        super(cimgName, cols, rows, chars);
        int texIdx = getImageIndex(cimgName);

        int[] xs = new int[256];
        int[] ys = new int[256];

        // Cell size uses integer division, so remainder pixels at the right or bottom are never
        // used; e.g. a 130-pixel-wide image with 13 columns gives 10-pixel cells.
        int glyphW = getImageWidthInt(texIdx) / cols;
        int glyphH = getImageHeightInt(texIdx) / rows;

        for (int i = 0; i < 256; i++)
        {
            xs[i] = 0;
            ys[i] = 0;
        }

        // Build a char to sheet coordinate table.
        {
            int row = 0;
            int col = 0;
            for (int i = 0; i < chars.length(); i++)
            {
                char c = chars.charAt(i);
                int code = toGlyphIndex(c);

                // Cells fill left to right and wrap after cols entries, so with cols 16 the 17th
                // character lands at column 0, row 1; a repeated character keeps the cell of its
                // last occurrence.
                xs[code] = col * glyphW;
                ys[code] = row * glyphH;

                col++;
                if (col >= cols)
                {
                    col = 0;
                    row++;
                }
            }
        }

        // Create one sprite per possible character code.
        {
            for (int i = 0; i < 256; i++)
            {
                // Every code gets a sprite even if it is unused, so lookups by code never find
                // null.
                glyphs2[i] = newSprite(texIdx, xs[i], ys[i], glyphW, glyphH);
                glyphs2[i].centerOrigin();
            }
        }

        spacing = 0.00f; // gap between characters
        for (int c=0; c < 256; c++)
            glyphWidths[c] = 1.0f;

        scaled = true;
        alignMode = 0;
        lineHeight = 10;
        flipped = false;
        scaleFactor = 1;
        dirty = false;
    }
    protected void drawAligned(String text, float x, float y, int align, int valign)
    {
        int i = 0;
        {
            // text must not be empty, because its first character is read before the loop.
            char ch = text.charAt(0);
            int glyph = toGlyphIndex(ch);
            float w1 = glyphs2[glyph].width * glyphs2[glyph].scaleX;
            float w2 = w1 * glyphWidths[glyph];

            // Decide drawing start X based on alignment.
            if (align == -1) //ALIGN_LEFT
            {
                // Glyphs are drawn around their centre, so move right by half the first glyph.
                x += w2 / 2;
            }
            else if (align == 0)    //ALIGN_CENTER
            {
                // measureText counts the glyphs after the first plus the gaps; e.g. three 10-pixel
                // glyphs with spacing 2 measure 24, so centring moves x left by 12.
                x -= measureText(text) * 0.5f;
            }
            else if (align == 1)  //ALIGN_RIGHT
            {
                x -= measureText(text);
            }
        }

        {
            // This replaces the constructor's centred origin on all sprites: x 0 keeps the anchor
            // horizontally centred, and valign -1, 0 or 1 puts it at the top, middle or bottom.
            for (i = 0; i < 256; i++)
            {
                glyphs2[i].setOrigin(0.0f, valign);
            }
        }
        for (i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            int glyph = toGlyphIndex(ch);

            float cw1 = glyphs2[glyph].width * glyphs2[glyph].scaleX;
            // Half of the extra width this glyph takes over its sprite width.
            float glyphOffset = (glyphWidths[glyph] - 1.0f) * cw1 / 2.0f;

            // The first glyph gets no leading offset; for left alignment, the start shift of half
            // its factored width already covers it.
            if (i > 0) {
                x += glyphOffset;
            }

            drawSprite(glyphs2[glyph], x, y);

            x += cw1 + glyphOffset + spacing;
        }
    }
    protected void drawUnaligned(String text, float x, float y, int align, int valign)
    {
    }
    public void drawText(String text, float x, float y, int align, int valign)
    {
        if (scaled)
            drawAligned(text, x, y, align, valign);
        else
            drawUnaligned(text, x, y, align, valign);
    }
    public void setAlpha(float a)
    {
        for (int i = 0; i < 256; i++)
        {
            glyphs2[i].alpha = a;
        }
    }
    public void setUniformScale(float a)
    {
        this.setScale(a, a);
    }
    public void setSpacing(float a)
    {
        // Spacing is given in glyph-0 widths: a = 0.1 with a 20-pixel glyph at scale 1 gives a
        // 2-pixel gap.
        spacing = a * glyphs2[0].width * glyphs2[0].scaleX;
    }
    public void setScale(float x, float y)
    {
        float s, os;
        if (!scaled)
        {
            scaleFactor = x;
            return;
        }

        // A negative y asks for uniform scaling.
        if (y < 0.0f) {
            y = x;
        }

        if (x == glyphs2[0].scaleX && y == glyphs2[0].scaleY) {
            return;
        }

        // Scale the spacing by the change in horizontal scale.
        os = glyphs2[0].scaleX;
        s = x;

        // Spacing keeps its ratio to glyph width, so going from scale 1 to 2 turns a 2-pixel gap
        // into 4.
        spacing = spacing * s / os;

        {
            for (int i = 0; i < 256; i++) {
                glyphs2[i].scaleX = s;
                glyphs2[i].scaleY = y;
            }
        }
    }
    public float measureText(String text)
    {
        float total = 0.0f;
        int s = text.length();
        // Add each glyph width after the first.
        {
            // Starting at index 1 leaves out the first glyph's width, so a one-character string
            // measures 0 and an empty string measures minus one spacing.
            for (int i = 1; i < s; i++)
            {
                char ch = text.charAt(i);
                int glyph = toGlyphIndex(ch);
                float a1 = glyphs2[glyph].width * glyphs2[glyph].scaleX;

                total += a1 * glyphWidths[glyph];
            }
        }

        // Add spacing gaps between the glyphs.
        {
            total += spacing * (s - 1);
        }

        return total;
    }
    public void setCharWidth(String text, float a)
    {
        int s = text.length();
        for (int i = 0; i < s; i++)
        {
            char ch = text.charAt(i);
            int glyph = toGlyphIndex(ch);
            // Characters above 255 all share slot 255, so setting one of them changes all of them.
            glyphWidths[glyph] = a;
        }
    }
    private int toGlyphIndex(char c)
    {
        if (c < 0) return 255;
        if (c > 255) return 255;
        return c;
    }
}
