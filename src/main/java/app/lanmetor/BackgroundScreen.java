package app.lanmetor;

public class BackgroundScreen extends ScreenBase {

	private Sprite bgImage;
	private Sprite crBgImage;
	boolean initialized;

	BackgroundScreen() {
		// Built in unscaled mode so width/height are the screen size. The image is scaled to fill
		// the height and widened if the sides still show: a 360x640 image on 1080x1920 gets 3.
		setFitToScreen(false);
		bgImage = createSprite("bg.png");

		bgImage.scaleY = height / bgImage.height;
		bgImage.scaleX = bgImage.scaleY;

		// cover the full screen width if scaling to the height leaves gaps
		if (bgImage.scaleX * bgImage.width < width) {
			bgImage.scaleX = width / bgImage.width;
		}

		bgImage.centerOrigin();

		// Back to fit mode before loading crbg.png, so it gets the fitted variant.
		setFitToScreen(true);
		crBgImage = createSprite("crbg.png");
		crBgImage.centerOrigin();

		initialized = false;

	}

	@Override
	public void update() {
		super.update();
		// From the second update on, command takes exitCommand, which updateScreen passes to
		// handleCommand when nonzero.
		if (initialized) {
			command = exitCommand;
		}
		initialized = true;
	}

	@Override
	public void draw() {
		drawSpriteInt(bgImage, width / 2, height / 2);
		drawSpriteInt(crBgImage, width / 2, 230);
	}

}
