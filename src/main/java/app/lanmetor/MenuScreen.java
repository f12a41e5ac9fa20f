/*
 * Shows the title over the peg board with four stacked buttons registered in the shared
 * ButtonLayer on reset; taps map to a button index, the first three setting a command and the
 * fourth toggling sound and saving it.
 */
package app.lanmetor;

public class MenuScreen extends ScreenBase {
	private Sprite titleImage;

	MenuScreen() {
		this.titleImage = this.createSprite("crbg.png");
		this.titleImage.centerOrigin();
	}

	@Override
	public void reset() {
		super.reset();
		GameState g = this.context;
		g.buttons.clear();
		for (int i = 0; i < 4; i++) {
			// Each button is 260 by 80 from y 270; draw centres its sprite 40 below the top of the
			// same rectangle.
			int y = 270 + i * 80;
			g.buttons.add(i, 50, y, 260, 80);
		}
	}

	@Override
	public void onTouchUp(int x, int y) {
		GameState g = this.context;
		int index = g.buttons.hitTest(x, y);
		if (index < 0)
			return;
		switch (index) {
		case 0:
			this.command = 4;
			break;

		case 1:
			this.command = 3;
			break;

		case 2:
			this.command = 11;
			break;

		case 3:
			g.sound.soundOn = !g.sound.soundOn;
			g.storage.save2();
			break;
		}
		g.sound.playClick();
	}

	@Override
	public void draw() {
		GameState g = this.context;
		g.table.resetLayout();
		g.table.drawBackground();
		g.table.drawPegBoard(g.dealer.scores);
		this.drawSpriteInt(this.titleImage, this.width / 2, 230);

		for (int i = 0; i < 4; i++) {
			int spriteId = i;
			// the sound button uses the next sprite when sound is off
			if (i == 3 && !g.sound.soundOn)
				spriteId++;

			int y = 270 + i * 80 + 40;
			this.drawSpriteInt(g.table.buttonSprites[spriteId], this.width / 2,
					y);
		}
	}
}
