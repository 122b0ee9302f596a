/*
 * Mutable 2D float vector, used as the texture coordinate in Vertex3f. The arithmetic methods
 * change this vector in place, while projection and the two-point constructor build new vectors.
 */
package br.com.selbevo.simplescenegraph;

public class Vector2f {

	public static final Vector2f X_AXIS = new Vector2f(1f, 0f);
	public static final Vector2f Y_AXIS = new Vector2f(0f, 1f);

	float x, y;

	public Vector2f() {
		x = 0;
		y = 0;
	}

	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2f(Vector2f v) {
		this(v.x, v.y);
	}

	/**
	 * Builds the vector that goes from v1 to v2. For example, v1=(1,2) and v2=(4,6) give (3,4).
	 */
	public Vector2f(Vector2f v1, Vector2f v2) {
		this(v2.x - v1.x, v2.y - v1.y);
	}

	public void add(Vector2f v) {
		x += v.x;
		y += v.y;
	}

	public void subtract(Vector2f v) {
		x -= v.x;
		y -= v.y;
	}

	public void multiply(float scalar) {
		x *= scalar;
		y *= scalar;
	}

	public void divide(float scalar) {
		x /= scalar;
		y /= scalar;
	}

	public float dotProduct(Vector2f v) {
		return x * v.x + y * v.y;
	}

	/**
	 * Scales a copy of ontoVec by dot/|ontoVec|². Projecting (3,4) onto X_AXIS gives dot 3 and
	 * squared length 1, so the result is (3,0). A zero ontoVec gives 0/0, so every component is
	 * NaN.
	 */
	public Vector2f projection(Vector2f ontoVec) {
		Vector2f result = new Vector2f(ontoVec);
		result.multiply(dotProduct(ontoVec) / ontoVec.squaredLength());
		return result;
	}

	public float squaredLength() {
		return x * x + y * y;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * A zero vector has length 0 and is left unchanged.
	 */
	public void normalize() {
		float len = length();
		if (len > 0) {
			x /= len;
			y /= len;
		}
	}

	@Override
	public boolean equals(Object o) {
		Vector2f other = (Vector2f) o;
		if (x == other.x && y == other.y) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "|" + x + "|\n" + "|" + y + '|';
	}

	public float[] toFloatArray() {
		return new float[] { x, y };
	}

}
