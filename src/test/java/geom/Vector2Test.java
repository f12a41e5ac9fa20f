/*
 * Tests Vector2's length, in-place normalize, text form, value equality and hashing.
 */
package geom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Vector2Test {

	@Test
	void normalizeScalesToLengthOneAndLeavesZeroAlone() {
		Vector2 v = new Vector2(3, 4);
		assertEquals(5f, v.length());
		assertSame(v, v.normalize());
		assertEquals(new Vector2(0.6f, 0.8f), v);
		// Normalizing a zero vector leaves it at zero.
		assertEquals(new Vector2(0, 0), new Vector2().normalize());
		assertEquals("(0.6,0.8)", v.toString());
	}

	@Test
	void equalVectorsHashAlikeAndSetChangesBoth() {
		Vector2 a = new Vector2(1.5f, -2f);
		Vector2 b = new Vector2().set(1.5f, -2f);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// set changes b itself, so b no longer equals a.
		assertNotEquals(a, b.set(1.5f, 2f));
		assertNotEquals(a, null);
		assertNotEquals(Vector2.UNIT_X, Vector2.UNIT_Y);
	}
}
