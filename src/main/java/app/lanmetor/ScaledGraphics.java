/*
 * Maps a fixed 360 by 640 game space onto the real screen and draws into it. With fitToScreen on,
 * one uniform scale and centering offsets letterbox the game; with it off, drawing is one to one
 * in screen pixels. Sprites refer to ImageCache entries by index and are drawn through a shared
 * SpriteBatch with y flipped, while screenToGame converts touches back.
 */
package app.lanmetor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ScaledGraphics extends GameBase {
	private final ShapeRenderer shapeRenderer = new ShapeRenderer();
	private final SpriteBatch batch = new SpriteBatch();
	private final com.badlogic.gdx.graphics.g2d.BitmapFont textRenderer = new com.badlogic.gdx.graphics.g2d.BitmapFont();
	Sprite sprite = new Sprite();
	private TextureRegion region = new TextureRegion();
	private boolean fitToScreen = true;
	private int color = 0x00ffff00;
	private int red;
	private int green;
	private int blue;
	public int width;
	public int height;
	private float offsetX;
	private float offsetY;
	private float scaleX;
	private float scaleY;

	/**
	 * Runs computeScale at construction, so the shared screen size must already be set.
	 */
	public ScaledGraphics() {
		setFitToScreen(true);
	}

	/**
	 * Example: a 1080 by 2400 screen gives scales 3 and 3.75; the smaller, 3, is kept, and offsetY
	 * is ceil(0.5 * (2400 - 1920)) = 240.
	 */
	private void computeScale(int gameWidth, int gameHeight) {
		offsetX = 0f;
		offsetY = 0f;
		if (fitToScreen) {
			width = gameWidth;
			height = gameHeight;
			scaleX = (float) context.screenWidth / gameWidth;
			scaleY = (float) context.screenHeight / gameHeight;
			if (scaleX < scaleY) {
				scaleY = scaleX;
			} else {
				scaleX = scaleY;
			}
			offsetX = (float) Math.ceil(0.5f * (context.screenWidth - scaleX * gameWidth));
			offsetY = (float) Math.ceil(0.5f * (context.screenHeight - scaleY * height));
		} else {
			scaleX = 1f;
			scaleY = 1f;
			width = context.screenWidth;
			height = context.screenHeight;
		}
	}

	/**
	 * Fills the whole physical screen, margins included, with the current opaque color.
	 */
	void clearScreen() {
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(red / 255f, green / 255f, blue / 255f, 1);
		shapeRenderer.rect(0, 0, context.screenWidth, context.screenHeight);
		shapeRenderer.end();
	}

	void clearWithColor(int color) {
		setColor(color);
		clearScreen();
	}

	/**
	 * Gives a sprite spanning the whole image at its logical, resolution-independent size.
	 */
	public Sprite createSprite(String filename) {
		Sprite s = new Sprite();
		int imgId = getImageIndex(filename);
		s.setRegion(imgId, 0, 0, getImageWidthInt(imgId), getImageHeightInt(imgId));
		return s;
	}

	public void drawTile(int imageId, float x, float y) {
		// Reuses the shared sprite field, overwriting its region on each call.
		sprite.setRegion(imageId, 0, 0, getImageWidthInt(imageId), getImageHeightInt(imageId));
		drawSprite(sprite, x, y);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(red / 255f, green / 255f, blue / 255f, 1);
		int screenHeight = context.screenHeight;
		// Points are scaled and offset, and y is mirrored against the screen height.
		shapeRenderer.line(x1 * scaleX + offsetX, -offsetY + (screenHeight - y1 * scaleY), offsetX + x2 * scaleX,
				-offsetY + (screenHeight - y2 * scaleY));
		shapeRenderer.end();
	}

	public void drawSprite(Sprite sprite, float x, float y) {
		if (sprite == null)
			return;
		int texId = sprite.index;
		CachedImage sliceEntry = context.assets.getImage(texId);
		if (sliceEntry == null)
			return;
		Texture tex = sliceEntry.image;
		if (tex == null)
			return;
		float textureWidth = tex.getWidth();
		float textureHeight = tex.getHeight();
		region.setTexture(tex);
		float s = sliceEntry.scale;
		float x0 = sprite.srcX;
		float y0 = sprite.srcY;
		float x1 = sprite.srcX + sprite.width;
		float y1 = sprite.srcY + sprite.height;
		// Source rectangles are in logical pixels, and multiplying by the variant factor finds
		// texels: srcX 50 in a 2x texture 200 wide gives u = 2 * 50 / 200 = 0.5.
		region.setRegion(s * x0 * (1f / textureWidth), s * y0 * (1f / textureHeight), s * x1 * (1f / textureWidth),
				s * y1 * (1f / textureHeight));
		float width0 = sprite.width * sprite.scaleX;
		float height0 = sprite.height * sprite.scaleY;
		// Subtracting originX puts the sprite's origin point, not its left edge, at x.
		float originX = sprite.originX * sprite.scaleX * scaleX;
		float originY = sprite.originY * sprite.scaleY * scaleY;
		batch.begin();
		batch.setColor(1, 1, 1, sprite.alpha);
		int screenHeight = context.screenHeight;
		// game coordinates grow downward, screen coordinates grow upward
		if (sprite.rotation == 0) {
			batch.draw(region, x * scaleX - originX + offsetX, -offsetY + (screenHeight - (y + height0) * scaleY + originY), width0 * scaleX, height0 * scaleY);
		} else {
			// The angle is negated because the y flip reverses the rotation direction.
			batch.draw(region, offsetX + x * scaleX - originX, -offsetY + screenHeight - (y + height0) * scaleY + originY, originX, scaleY * height0 - originY, width0 * scaleX,
					height0 * scaleY, 1, 1, -sprite.normalizedRotation());
		}
		batch.end();
	}

	public int getImageIndex(String filename) {
		// The larger scale picks the @2x or @3x variant; with fitting off it is 1, so base images
		// load.
		return context.assets.findOrAddImage(filename, scaleY > scaleX ? scaleY : scaleX);
	}

	public float getImageHeight(int imgId) {
		CachedImage tex = context.assets.getImage(imgId);
		if (tex == null)
			return 0;
		Texture image = tex.image;
		if (image == null)
			return 0;
		// Dividing by the variant factor reports logical size, so a 2x texture 200 wide measures
		// 100; an unknown id gives 0.
		return image.getHeight() / tex.scale;
	}

	public float getImageWidth(int imgId) {
		CachedImage tex = context.assets.getImage(imgId);
		if (tex == null)
			return 0;
		Texture image = tex.image;
		if (image == null)
			return 0;
		return image.getWidth() / tex.scale;
	}

	void splitIntoGrid(String filename, int gridX, int gridY, Sprite[] picture, boolean rotate) {
		int id = getImageIndex(filename);
		float sliceW = getImageWidth(id) / gridX;
		float sliceH = getImageHeight(id) / gridY;
		for (int x = 0; x < gridX; x++) {
			for (int y = 0; y < gridY; y++) {
				Sprite sp = new Sprite();
				sp.setRegion(id, x * sliceW, y * sliceH, sliceW, sliceH);
				// Cells are stored row by row: in a 16-column grid, cell x 3, y 1 lands at index
				// 19, so the array needs gridX * gridY slots.
				picture[y * gridX + x] = sp;
			}
		}
	}

	public void setFitToScreen(boolean bl) {
		fitToScreen = bl;
		computeScale(360, 640);
	}

	public void setColor(int c) {
		color = c;
		blue = c & 0x0000ff;
		// Splits 0xRRGGBB and ignores bits above 24, so 0xff0000 gives red 255.
		green = (c & 0x00ff00) >> 8;
		red = (c & 0xff0000) >> 16;
	}

	public void screenToGame(Point p) {
		// Unfitted drawing is one to one, so coordinates need no change.
		if (!fitToScreen)
			return;
		p.x = (int) ((p.x - offsetX) / scaleX);
		// Inverts the fitted mapping: with scale 3 and offsetY 240, a touch at y 1200 becomes
		// (1200 - 240) / 3 = 320.
		p.y = (int) ((p.y - offsetY) / scaleY);
	}

	public Sprite newSprite(int tex, int ax, int ay, int w, int h) {
		return new Sprite(tex, ax, ay, w, h);
	}

	public void drawTileInt(int imageId, int x, int y) {
		drawTile(imageId, x, y);
	}

	public void drawLineInt(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2);
	}

	public void drawSpriteInt(Sprite img, int x, int y) {
		drawSprite(img, x, y);
	}

	public int getImageHeightInt(int imageId) {
		return (int) getImageHeight(imageId);
	}

	public int getImageWidthInt(int imageId) {
		return (int) getImageWidth(imageId);
	}
}
