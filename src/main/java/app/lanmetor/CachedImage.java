/*
 * Loaded texture with its requested name and resolution factor.
 */
package app.lanmetor;

import com.badlogic.gdx.graphics.Texture;

class CachedImage extends GameBase {
	public String name;
	public Texture image;
	public float scale;
};
