/*
 * A mutable 2D float vector: set and normalize change the components in place and return the same
 * object, so calls can chain.
 */
package geom;

import java.io.Serializable;

import com.badlogic.gdx.utils.NumberUtils;

public class Vector2 implements Serializable{

	public float x, y;
	public static final Vector2 UNIT_X = new Vector2(1, 0);

	public static final Vector2 UNIT_Y = new Vector2(0, 1);

	public static final Vector2 ZERO = new Vector2(0, 0);

	public float length() {

		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public String toString() {

		return "(" + x + "," + y + ")";
	}

	public Vector2() {
	}

	public Vector2 normalize() {

		float l = length();
		// A zero vector is left unchanged instead of dividing by zero; (3, 4) has length 5 and
		// becomes (0.6, 0.8).
		if (l != 0) {
			x /= l;
			y /= l;
		}

		return this;
	}

	public Vector2(float x1, float y1) {

		this.x = x1;
		this.y = y1;
	}

	public Vector2 set(float x1, float y1) {

		this.x = x1;
		this.y = y1;

		return this;
	}

	/**
	 * equals and hashCode must both compare components through NumberUtils.floatToIntBits, so equal vectors always hash
	 * alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Vector2 other = (Vector2) obj;
		if (NumberUtils.floatToIntBits(x) != NumberUtils.floatToIntBits(other.x))
			return false;
		if (NumberUtils.floatToIntBits(y) != NumberUtils.floatToIntBits(other.y))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For (0, 0) both bit patterns are 0, giving 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + NumberUtils.floatToIntBits(x);
		result = prime * result + NumberUtils.floatToIntBits(y);
		return result;
	}
}
