package br.com.selbevo.simplescenegraph;

/**
 * This is a simple mathematical matrix class used to manage representable
 * vectors in the 3D space. The class supports many features because it is
 * exposed to be a more generic matrix management class.
 */
public class Matrix3f {

	/** identity matrix */
	public static final Matrix3f IDENTITY = new Matrix3f(1, 0, 0, 0, 1, 0, 0,0, 1);
	
	/** zero matrix */
	public static final Matrix3f ZERO = new Matrix3f(0, 0, 0, 0, 0, 0, 0, 0, 0);

	/** values in row-major order */
	float[] m = new float[9];

	/**
	 * default constructor
	 */
	public Matrix3f() {
	}

	/**
	 * constructor with all 9 values in direct access
	 */
	public Matrix3f(float e00, float e01, float e02, 
					float e10, float e11, float e12,
					float e20, float e21, float e22) {
		m[0] = e00;
		m[1] = e01;
		m[2] = e02;
		m[3] = e10;
		m[4] = e11;
		m[5] = e12;
		m[6] = e20;
		m[7] = e21;
		m[8] = e22;
	}

	/**
	 * copy constructor
	 */
	public Matrix3f(Matrix3f other) {
		this(other.m[0], other.m[1], other.m[2], 
			 other.m[3], other.m[4], other.m[5],
			 other.m[6], other.m[7], other.m[8]);
	}

	/**
	 * Add a matrix to this one
	 * 
	 * @param other other matrix
	 */
	public void add(Matrix3f other) {
		m[0] += other.m[0];
		m[1] += other.m[1];
		m[2] += other.m[2];
		m[3] += other.m[3];
		m[4] += other.m[4];
		m[5] += other.m[5];
		m[6] += other.m[6];
		m[7] += other.m[7];
		m[8] += other.m[8];
	}

	/**
	 * Subtract a matrix from this one
	 * 
	 * @param other other matrix
	 */
	public void subtract(Matrix3f other) {
		m[0] -= other.m[0];
		m[1] -= other.m[1];
		m[2] -= other.m[2];
		m[3] -= other.m[3];
		m[4] -= other.m[4];
		m[5] -= other.m[5];
		m[6] -= other.m[6];
		m[7] -= other.m[7];
		m[8] -= other.m[8];
	}

	/**
	 * Multiply this matrix by a scalar value
	 * 
	 * @param value scalar value
	 */
	public void multiply(float value) {
		m[0] *= value;
		m[1] *= value;
		m[2] *= value;
		m[3] *= value;
		m[4] *= value;
		m[5] *= value;
		m[6] *= value;
		m[7] *= value;
		m[8] *= value;
	}

	/**
	 * Multiply this matrix by another one
	 * 
	 * @param other other matrix
	 */
	public void multiply(Matrix3f other) {
		// Results go to a temporary so inputs are not overwritten mid-product; this also keeps
		// a.multiply(a) correct.
		float[] m2 = new float[9];
		m2[0] = m[0] * other.m[0] + m[1] * other.m[3] + m[2] * other.m[6];
		m2[1] = m[0] * other.m[1] + m[1] * other.m[4] + m[2] * other.m[7];
		m2[2] = m[0] * other.m[2] + m[1] * other.m[5] + m[2] * other.m[8];
		m2[3] = m[3] * other.m[0] + m[4] * other.m[3] + m[5] * other.m[6];
		m2[4] = m[3] * other.m[1] + m[4] * other.m[4] + m[5] * other.m[7];
		m2[5] = m[3] * other.m[2] + m[4] * other.m[5] + m[5] * other.m[8];
		m2[6] = m[6] * other.m[0] + m[7] * other.m[3] + m[8] * other.m[6];
		m2[7] = m[6] * other.m[1] + m[7] * other.m[4] + m[8] * other.m[7];
		m2[8] = m[6] * other.m[2] + m[7] * other.m[5] + m[8] * other.m[8];
		System.arraycopy(m2, 0, m, 0, 9);
	}

	/**
	 * Multiply this matrix by other matrix storing result in other matrix
	 * 
	 * @param other other matrix
	 */
	public void multiplyOther(Matrix3f other) {
		// The temporary keeps other intact until every entry has been read.
		float[] v = new float[9];
		v[0] = m[0] * other.m[0] + m[1] * other.m[3] + m[2] * other.m[6];
		v[1] = m[0] * other.m[1] + m[1] * other.m[4] + m[2] * other.m[7];
		v[2] = m[0] * other.m[2] + m[1] * other.m[5] + m[2] * other.m[8];
		v[3] = m[3] * other.m[0] + m[4] * other.m[3] + m[5] * other.m[6];
		v[4] = m[3] * other.m[1] + m[4] * other.m[4] + m[5] * other.m[7];
		v[5] = m[3] * other.m[2] + m[4] * other.m[5] + m[5] * other.m[8];
		v[6] = m[6] * other.m[0] + m[7] * other.m[3] + m[8] * other.m[6];
		v[7] = m[6] * other.m[1] + m[7] * other.m[4] + m[8] * other.m[7];
		v[8] = m[6] * other.m[2] + m[7] * other.m[5] + m[8] * other.m[8];
		System.arraycopy(v, 0, other.m, 0, 9);
	}

	/**
	 * Multiply vector by this matrix
	 * 
	 * @param v vector to be multiplied, receives the result
	 */
	public void multiplyOther(Vector3f v) {
		// Locals hold the results so v.x and v.y are still the old values when y and z are
		// computed.
		float x = m[0] * v.x + m[1] * v.y + m[2] * v.z;
		float y = m[3] * v.x + m[4] * v.y + m[5] * v.z;
		float z = m[6] * v.x + m[7] * v.y + m[8] * v.z;
		v.x = x;
		v.y = y;
		v.z = z;
	}

	/**
	 * Divide all values in matrix for a scalar value
	 * 
	 * @param value scalar value
	 */
	public void divide(float value) {
		m[0] /= value;
		m[1] /= value;
		m[2] /= value;
		m[3] /= value;
		m[4] /= value;
		m[5] /= value;
		m[6] /= value;
		m[7] /= value;
		m[8] /= value;
	}

	/**
	 * return the determinant of the matrix
	 * 
	 * @return determinant
	 */
	public float determinant() {
		// Cofactor expansion along the first row; IDENTITY gives 1*(1*1-0*0) = 1.
		return m[0] * (m[4] * m[8] - m[5] * m[7]) - m[1]
				* (m[3] * m[8] - m[5] * m[6]) + m[2]
				* (m[3] * m[7] - m[4] * m[6]);
	}

	/**
	 * return the transposed matrix
	 * 
	 * @return transposed matrix
	 */
	public Matrix3f transpose() {
		return new Matrix3f(m[0], m[3], m[6], 
							m[1], m[4], m[7],
							m[2], m[5], m[8]);
	}

	/**
	 * return the inverse matrix
	 * 
	 * @return inverse matrix
	 */
	public Matrix3f inverse() {
		// Adjugate (transposed cofactor matrix) in row-major order; dividing by the determinant
		// gives the inverse.
		Matrix3f m2 = new Matrix3f(
			m[4] * m[8] - m[5] * m[7], m[2] * m[7] - m[1] * m[8],
			m[1] * m[5] - m[2] * m[4], m[5] * m[6] - m[3] * m[8],
			m[0] * m[8] - m[2] * m[6], m[2] * m[3] - m[0] * m[5],
			m[3] * m[7] - m[4] * m[6], m[1] * m[6] - m[0] * m[7],
			m[0] * m[4] - m[1] * m[3]);
		// A singular matrix has determinant 0, so entries become infinite or NaN instead of
		// throwing.
		m2.multiply(1.0f / determinant());
		return m2;
	}

	/**
	 * set the matrix in the identity mode
	 */
	public void setIdentity() {
		m[0] = 1;
		m[1] = 0;
		m[2] = 0;
		m[3] = 0;
		m[4] = 1;
		m[5] = 0;
		m[6] = 0;
		m[7] = 0;
		m[8] = 1;
	}

	/**
	 * return the column
	 * @param column position starting with 0
	 * @return column
	 */
	public Vector3f getColumn(int column) {
		// Row-major storage puts column c at indices c, c+3, c+6; column 1 is m[1], m[4], m[7].
		return new Vector3f(m[column], m[column + 3], m[column + 6]);
	}

	/**
	 * return the line
	 * @param line position starting with 0
	 * @return line
	 */
	public Vector3f getLine(int line) {
		// Row r starts at index 3*r; row 2 is m[6], m[7], m[8].
		int i = line * 3;
		return new Vector3f(m[i], m[i + 1], m[i + 2]);
	}

	/**
	 * set the values in one column of matrix
	 * @param column position starting with 0
	 * @param vector the new value
	 */
	public void setColumn(int column, Vector3f vector) {
		m[column] = vector.x;
		m[column + 3] = vector.y;
		m[column + 6] = vector.z;
	}

	/**
	 * set the values in one line of matrix
	 * @param line position starting with 0
	 * @param vector the new value
	 */
	public void setLine(int line, Vector3f vector) {
		int i = line * 3;
		m[i] = vector.x;
		m[i + 1] = vector.y;
		m[i + 2] = vector.z;
	}

	/**
	 * return the value of the trace of the matrix
	 * 
	 * @return trace
	 */
	public float trace() {
		return m[0] + m[4] + m[8];
	}

	//---	OVERRIDES	-------------------------------------------------------
	public boolean equals(Object obj) {
		// Casts without a type check, so a non-Matrix3f argument throws ClassCastException and
		// null throws NullPointerException; float == makes NaN entries unequal.
		Matrix3f v = (Matrix3f) obj;
		if (m[0] == v.m[0] && m[1] == v.m[1] && m[2] == v.m[2] &&
			m[3] == v.m[3] && m[4] == v.m[4] && m[5] == v.m[5] &&
			m[6] == v.m[6] && m[7] == v.m[7] && m[8] == v.m[8]) {
			return true;
		}
		return false;
	}

	public String toString() {
		return new StringBuilder("|").append(m[0]).append('\t').append(m[1])
				.append('\t').append(m[2]).append("|\n").append("|").append(
						m[3]).append('\t').append(m[4]).append('\t').append(
						m[5]).append("|\n").append("|").append(m[6]).append(
						'\t').append(m[7]).append('\t').append(m[8]).append(
						"|\n").toString();
	}	
}
