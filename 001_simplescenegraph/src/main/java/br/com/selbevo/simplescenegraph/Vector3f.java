/*
 * Mutable 3D float vector, used for positions, normals and translations. Its arithmetic changes
 * the vector in place. multiply(Matrix3f) reads the matrix's m array as row-major, and Transform
 * builds its rotation matrices in that layout.
 */
package br.com.selbevo.simplescenegraph;

public class Vector3f {
	
	public static final Vector3f X_AXIS = new Vector3f(1f, 0f, 0f);
	public static final Vector3f Y_AXIS = new Vector3f(0f, 1f, 0f);
	/**
	 * Z_AXIS points along negative z, unlike X_AXIS and Y_AXIS, which are positive.
	 */
	public static final Vector3f Z_AXIS = new Vector3f(0f, 0f, -1f);
	
	/**
	 * The fields are package-private so that Transform, View and VertexBuffer3f can read them
	 * directly.
	 */
	float x, y, z;
		
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public Vector3f() {
		x = 0;
		y = 0;
		z = 0;
	}
	
	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3f(Vector3f v) {
		this(v.x, v.y, v.z);
	}
	
	public Vector3f(Vector3f v1, Vector3f v2) {
		this(v2.x - v1.x, v2.y - v1.y, v2.z - v1.z);
	}
	
	public void add(Vector3f v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}
	
	public void subtract(Vector3f v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}
	
	public void multiply(float scalar) {
		x *= scalar;
		y *= scalar;
		z *= scalar;
	}
	
	public void divide(float scalar) {
		x /= scalar;
		y /= scalar;
		z /= scalar;
	}
	
	public float dotProduct(Vector3f v) {
		return x * v.x + y * v.y + z * v.z;
	}
	
	/**
	 * Scales a copy of ontoVec by dot/|ontoVec|². A zero ontoVec divides 0 by 0, so the result is
	 * NaN.
	 */
	public Vector3f projection(Vector3f ontoVec) {
		Vector3f result = new Vector3f(ontoVec);
		result.multiply(dotProduct(ontoVec) / ontoVec.squaredLength());
		return result;
	}
	
	public float squaredLength() {
		return x * x + y * y + z * z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
	
	public void normalize() {
		float len = length();
		if (len > 0) {
			x /= len;
			y /= len;
			z /= len;
		}
	}
	
	/**
	 * Computes m·v with m in row-major order. The old components are saved first because each new
	 * component needs all three original values. With m = diag(2,3,4) and v = (1,1,1), the result
	 * is (2,3,4).
	 */
	public void multiply(Matrix3f m) {

		float ox = x;
		float oy = y;
		float oz = z;

		x = m.m[0] * ox + m.m[1] * oy + m.m[2] * oz;
		y = m.m[3] * ox + m.m[4] * oy + m.m[5] * oz;
		z = m.m[6] * ox + m.m[7] * oy + m.m[8] * oz;

	}
	
	/**
	 * Compares the floats exactly with ==, so 0.0f and -0.0f count as equal, and two vectors that
	 * differ by rounding do not.
	 */
	@Override
	public boolean equals(Object o) {
		Vector3f other = (Vector3f)o;
		if(x == other.x && y == other.y && z == other.z ) {
			return true;
		} else { 
			return false;
		}
	}

	@Override
	public String toString() {
		return "|" + x + "|\n" + 
			   "|" + y + "|\n" + 
			   "|" + z + '|';
	}

	public float[] toFloatArray() {
		return new float[] { x, y, z };
	}

}
