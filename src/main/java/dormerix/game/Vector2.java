/*
 * Mutable two-part float vector whose shared static instances all start at (0, 0). normalize
 * scales it to unit length in place and returns the old length, and sets both parts to zero when
 * that length is 0.
 */
package dormerix.game;

public final class Vector2 {
	public final float normalize() {
		float len = (float) Math.sqrt(x * x + y * y);
		if (len > 0.f) {
			x /= len;
			y /= len;
		} else {
			x = 0.f;
			y = 0.f;
		}
		return len;
	}
	
	public float x, y;
	
	public static Vector2 ORIGIN = new Vector2();
	public static Vector2 RIGHT = new Vector2();
	public static Vector2 UP = new Vector2();
	public static Vector2 DOWN = new Vector2();
	public static Vector2 LEFT = new Vector2();
	public static Vector2 CENTER = new Vector2();
        
}
