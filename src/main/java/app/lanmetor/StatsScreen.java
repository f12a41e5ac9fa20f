/*
 * Shows play statistics from GameState and, after certain wins, a rating prompt with two buttons;
 * without the prompt, any tap plays a click and leaves through exitCommand.
 */
package app.lanmetor;

public class StatsScreen extends ScreenBase {

	private int backgroundImage, ratingImage;

	/**
	 * Set by the dismiss button; reset does not clear it, so it lasts as long as this screen
	 * object.
	 */
	private boolean dismissed;

	StatsScreen() {

		this.backgroundImage = this.getImageIndex("stbg.png");
		this.ratingImage = this.getImageIndex("rw.png");
		this.dismissed = false;
	}

	@Override
	public void reset() {

		super.reset();

		GameState m = this.context;

		m.buttons.clear();
		// Ids 200 and 201 are the rate and dismiss buttons, side by side at y 180; they respond
		// only while canShowRate is true.
		m.buttons.add(200, 30, 180, 160, 80);
		m.buttons.add(201, 180, 180, 160, 80);
	}

	@Override
	public void onTouchUp(int x, int y) {

		GameState m = this.context;

		if (this.canShowRate()) {
			int b = m.buttons.hitTest(x, y);
			if (b == 201)
				this.dismissed = true;
			if (b == 200) {
				// rated is saved, so canShowRate stays false from then on.
				m.rated = true;
				m.storage.save2();
				this.openStorePage("com.example.lanmetor");
			}
		}

		else {
			m.sound.playClick();
			this.command = this.exitCommand;
		}
	}

	// the rating prompt appears only after the 1st, 5th and 20th win
	boolean canShowRate() {
		if (this.dismissed)
			return false;

		GameState c = this.context;

		if (c.rated)
			return false;

		int wins = c.gamesWon;

		if (wins != 1 && wins != 5 && wins != 20)
			return false;
		return true;
	}

	void drawStats() {
		BitmapFont f = this.context.table.getBoldFont();

		f.setUniformScale(1f);
		f.setAlpha(1f);
		for (int row = 0; row < 4; ++row) {

			String s = "Games played:";
			if (row == 1)
				s = "Winning ratio:";
			if (row == 2)
				s = "Skunks:";
			if (row == 3)
				s = "Average score diff:";

			float y = 322 + row * 49;

			f.drawText(s, 45, y, -1, 0);

			// Winning ratio is an integer percent: 3 wins in 7 games gives 300 / 7 = 42%; with
			// zero games the division is skipped and 0 is shown.
			int value = this.context.gamesPlayed;
			String s2 = value + "";
			if (value > 0)
				value = this.context.gamesWon * 100 / value;

			if (row == 1)
				s2 = value + "%";
			if (row == 2)
				s2 = this.context.skunks + "";
			value = this.context.gamesPlayed;
			// Average score diff truncates toward zero: a total of -25 over 2 games shows -12.
			if (value > 0)
				value = this.context.scoreDiffTotal / value;
			if (row == 3)
				s2 = value + "";

			f.drawText(s2, this.width - 45, y, 1, 0);
		}
	}

	@Override
	public void draw() {

		GameState c = this.context;
		c.table.resetLayout();
		c.table.drawBackground();
		this.drawTileInt(this.backgroundImage,
				(this.width - this.getImageWidthInt(this.backgroundImage)) / 2, 270);

		c.table.drawPegBoard(c.dealer.scores);

		this.drawStats();

		if (this.canShowRate()) {
			this.drawTileInt(this.ratingImage, (this.width - this.getImageWidthInt(this.ratingImage)) / 2,
					140);
		} else {
			this.drawSpriteInt(c.table.buttonSprites[5], this.width / 2, 240);
		}
	}
}
