/*
 * Keeps up to 1000 rectangular hit areas in parallel arrays, each tagged with an id, and maps a
 * touch point to the id of the area under it, or -1 if none; screens clear and refill it on reset.
 */
package app.lanmetor;

public class ButtonLayer extends ScaledGraphics {

	int[] xs;
	int[] ys;
	int[] widths;
	int[] heights;
	int[] ids;
	int count;

	public ButtonLayer() {

		this.xs = new int[1000];
		this.ys = new int[1000];
		this.widths = new int[1000];
		this.heights = new int[1000];
		this.ids = new int[1000];
		this.clear();
	}

	public int hitTest(int x, int y) {
		// Searching from the newest entry back lets a later area win where rectangles overlap; the
		// right and bottom edges lie outside.
		for (int i = this.count - 1; i >= 0; --i) {
			if (x >= this.xs[i] && y >= this.ys[i]
					&& x < this.xs[i] + this.widths[i]
					&& y < this.ys[i] + this.heights[i]) {
				return this.ids[i];
			}
		}
		return -1;
	}

	public void add(int id, int x, int y, int width, int height) {
		// Adds past the thousandth are dropped.
		if (this.count >= 1000) {
			return;
		}
		this.xs[this.count] = x;
		this.ys[this.count] = y;
		this.widths[this.count] = width;
		this.heights[this.count] = height;
		this.ids[this.count] = id;
		++this.count;
	}

	public void clear() {
		this.count = 0;
	}
}
