/*
 * Mutable integer pair, reused in place for touch coordinate conversion.
 */
package app.lanmetor;

class Point {
	int x;
	int y;

	public Point() {
		setPosition(0, 0);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
