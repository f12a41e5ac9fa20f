package app.lanmetor;

/**
 * scale is the variant factor (1, 2 or 3) the texture was loaded at.
 */
class CachedImage extends GameBase {
	public String name;
	public f.j_2 image;
	public float scale;
};
