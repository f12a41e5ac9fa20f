/*
 * Loads each image once and hands out list indices; callers keep the index and fetch the texture
 * and its resolution factor by it.
 */
package app.lanmetor;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Texture;

class ImageCache extends GameBase {
	ArrayList images;

	public ImageCache() {
		images = new ArrayList();
	}

	// Prefers @3x / @2x variants of the file when the display scale allows it
	private int addImage(String basename, float scale) {
		Texture tex = null;

		int baseLength = basename.length();

		String source = basename.substring(0, baseLength - 4);
		String extension = basename.substring(baseLength - 3);
		float newScale = 1f;

		if (tex == null) {
			if (scale >= 2.8) {
				newScale = 3;
				String filename3x = source + "@3x." + extension;
				tex = loadTexture(filename3x);
			}
		}

		if (tex == null) {
			if (scale >= 1.8) {
				newScale = 2;
				String filename2x = source + "@2x." + extension;
				tex = loadTexture(filename2x);
			}
		}

		if (tex == null) {
			newScale = 1;
			tex = loadTexture(basename);
		}

		// Failures are not cached, so every lookup of a missing file retries the load.
		if (tex == null) {
			logMessage("ERROR [" + basename + "]");
			return -1;
		}
		CachedImage cached = new CachedImage();
		cached.name = basename;
		cached.image = tex;
		cached.scale = newScale;
		images.add(cached);
		// Indices stay valid because entries are never removed.
		return images.size() - 1;
	}

	private Texture loadTexture(String filename) {
		try {
			Texture tex = new Texture(filename);
			logMessage("Loaded [" + filename + "]");
			Texture.TextureFilter filter = Texture.TextureFilter.Linear;
			tex.setFilter(filter, filter);
			return tex;
		} catch (Exception e) {
		}
		// Any load exception becomes null, so the caller falls back to the next variant.
		return null;
	}

	public int findOrAddImage(String filename, float scale) {
		int total = images.size();
		for (int i = 0; i < total; i++) {
			CachedImage tex = (CachedImage) images.get(i);
			// Matches on the requested name, not on the variant file actually loaded.
			if (filename.equals(tex.name)) {
				return i;
			}
		}
		return addImage(filename, scale);
	}

	public CachedImage getImage(int id) {
		if (id < 0)
			return null;
		if (id >= images.size())
			return null;
		return (CachedImage) images.get(id);
	}
}
