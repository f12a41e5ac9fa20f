/*
 * Cuts a font sheet into an equal grid and maps the i-th character of validChars to the i-th cell,
 * read row by row, each with the cell width.
 */
package app.lanmetor;

public class BitmapFont2 extends ScaledGraphics
{
	Sprite[] glyphs = new Sprite[256];
	Sprite[] charGlyphs = new Sprite[256];
	float[] charWidths = new float[256];
	float glyphWidth;
	float glyphHeight;
	
	public BitmapFont2(String bitmapFont,int charsPerRow,int charsPerCol, String validChars)
	{
		super();
		splitIntoGrid(bitmapFont, charsPerRow, charsPerCol, glyphs, false);
		glyphWidth = glyphs[0].width;
		glyphHeight = glyphs[0].height;
		for (int i=0; i<validChars.length(); i++)
		{
			int glyphIndex = toGlyphIndex(validChars.charAt(i));
			charGlyphs[glyphIndex] = glyphs[i];
			charWidths[glyphIndex] = glyphWidth;
		}
	}

	/**
	 * Characters above 255 all share slot 255.
	 */
	private int toGlyphIndex(char ch)
	{
		if ((ch>=0) && (ch<256))
		{
			return ch;
		}
		return 255;
	}

}
