/*
 * Mutable 4-component float vector with the same in-place arithmetic as Vector3f, but no matrix
 * product. One constructor extends a Vector3f with a w value supplied by the caller.
 */
package br.com.selbevo.simplescenegraph;

public class Vector4f {
		
	/**
	 * The default constructor sets w to 0 as well as x, y and z.
	 */
	float x, y, z, w;
	
	public Vector4f() {
		x = 0;
		y = 0;
		z = 0;
		w = 0;
	}

	public Vector4f(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Vector4f(Vector4f v) {
		this(v.x, v.y, v.z, v.w);
	}

	public Vector4f(Vector4f v1, Vector4f v2) {
		this(v2.x - v1.x, v2.y - v1.y, v2.z - v1.z, v2.w - v1.w);
	}
	
	/**
	 * Copies x, y and z from v3 and takes w separately. For example, (1,2,3) with w=1 gives
	 * (1,2,3,1).
	 */
	public Vector4f(Vector3f v3, float w) {
		this(v3.x, v3.y, v3.z, w);
	}

	public void add(Vector4f v) {
		x += v.x;
		y += v.y;
		z += v.z;
		w += v.w;
	}

	public void subtract(Vector4f v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		w -= v.w;
	}

	public void multiply(float scalar) {
		x *= scalar;
		y *= scalar;
		z *= scalar;
		w *= scalar;
	}

	public void divide(float scalar) {
		x /= scalar;
		y /= scalar;
		z /= scalar;
		w /= scalar;
	}

	public float dotProduct(Vector4f v) {
		return x * v.x + y * v.y + z * v.z + w * v.w;
	}

	/**
	 * The result is a new vector. A zero ontoVec gives NaN components.
	 */
	public Vector4f projection(Vector4f ontoVec) {
		Vector4f result = new Vector4f(ontoVec);
		result.multiply(dotProduct(ontoVec) / ontoVec.squaredLength());
		return result;
	}

	public float squaredLength() {
		return x * x + y * y + z * z + w * w;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z + w * w);
	}

	/**
	 * Divides all four components, w included. For example, (0,0,3,4) has length 5 and becomes
	 * (0,0,0.6,0.8).
	 */
	public void normalize() {
		float len = length();
		if (len > 0) {
			x /= len;
			y /= len;
			z /= len;
			w /= len;
		}
	}

	@Override
	public boolean equals(Object o) {
		Vector4f other = (Vector4f) o;
		if (x == other.x && y == other.y && z == other.z && w == other.w) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "|" + x + "|\n" + 
			   "|" + y + "|\n" + 
			   "|" + z + "|\n" +
			   "|" + w + '|';
	}

	public float[] toFloatArray() {
		return new float[] { x, y, z, w };
	}


}
