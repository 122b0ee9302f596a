/*
 * Holds a 3D transform as three separate parts: a scale matrix, a rotation matrix and a
 * translation vector. The scale, rotate and translate calls pile onto whatever is already stored.
 * transform() applies the parts to a vector in a fixed order: scale, then rotation, then the
 * translation is added. apply() folds this transform into another one. The getters return the
 * stored objects themselves, so a caller that edits the result changes the transform.
 */
package br.com.selbevo.simplescenegraph;

public class Transform {

	private Matrix3f scale = new Matrix3f();
	private Matrix3f rotate = new Matrix3f();
	private Vector3f translate = new Vector3f();

	/**
	 * Both matrices start as identity and the translation starts at zero, so a new transform
	 * leaves points unchanged.
	 */
	public Transform() {
		scale.setIdentity();
		rotate.setIdentity();
	}

	public Transform(Transform other) {
		 this.scale = new Matrix3f(other.scale);
		 this.rotate = new Matrix3f(other.rotate);
		 this.translate = new Vector3f(other.translate);		 
	}

	public void scaleX(float sx) {
		scale.multiply(new Matrix3f(sx, 0, 0, 0, 1, 0, 0, 0, 1));
	}

	public void scaleY(float sy) {
		scale.multiply(new Matrix3f(1, 0, 0, 0, sy, 0, 0, 0, 1));
	}

	public void scaleZ(float sz) {
		scale.multiply(new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, sz));
	}

	public void scale(float sx, float sy, float sz) {
		scale.multiply(new Matrix3f(sx, 0, 0, 0, sy, 0, 0, 0, sz));
	}

	/**
	 * Converts degrees to radians, then builds a row-major matrix, the layout Vector3f.multiply
	 * reads. For 90 degrees, cosA is about 0 and sinA is 1, so the Y axis (0,1,0) ends up at about
	 * (0,0,1).
	 */
	public void rotateX(float angleDegres) {
		double angle = Math.toRadians(angleDegres);
		float cosA = (float) Math.cos(angle);
		float sinA = (float) Math.sin(angle);
		rotate.multiply(new Matrix3f(		
							 1, 	0, 		0,
							 0,  cosA, -sinA,
							 0,  sinA,  cosA));
	}

	public void rotateY(float angleDegres) {
		double angle = Math.toRadians(angleDegres);
		float cosA = (float) Math.cos(angle);
		float sinA = (float) Math.sin(angle);
		rotate.multiply(new Matrix3f( 
							cosA,  	0, 	 sinA, 
							   0, 	1,	   0, 
						   -sinA,   0,	cosA));
	}

	public void rotateZ(float angleDegres) {
		double angle = Math.toRadians(angleDegres);
		float cosA = (float) Math.cos(angle);
		float sinA = (float) Math.sin(angle);
		rotate.multiply(new Matrix3f(	cosA, -sinA, 	0, 
										sinA,  cosA, 	0,
											0,	  	 0,		1));
	}
	
	/**
	 * Builds the axis-angle rotation matrix from the components of axis. The formula gives a pure
	 * rotation only when axis has length 1, so callers should normalize it first.
	 */
	public void rotateAxis(float angleDegres, Vector3f axis) {

		double angle = Math.toRadians(angleDegres);
		float cosA = (float) Math.cos(angle);
		float sinA = (float) Math.sin(angle);
		
		rotate.multiply(new Matrix3f( (1-cosA) * (axis.x * axis.x) + cosA,             (1-cosA) * (axis.x * axis.y) - sinA * axis.z, (1-cosA) * (axis.x * axis.z) + sinA * axis.y,
									  (1-cosA) * (axis.x * axis.y) + sinA * axis.z,    (1-cosA) * (axis.y * axis.y) + cosA,            (1-cosA) * (axis.y * axis.z) - sinA * axis.x,
									  (1-cosA) * (axis.x * axis.z) - sinA * axis.y,    (1-cosA) * (axis.y * axis.z) + sinA * axis.x,   (1-cosA) * (axis.z * axis.z) + cosA));		
	}
		
	/**
	 * Replaces the translation with a new vector instead of zeroing it, so a vector obtained
	 * earlier from getTranslate keeps its old values.
	 */
	public void reset() {
		scale.setIdentity();
		rotate.setIdentity();
		translate = new Vector3f();
	}

	public Vector3f getTranslate() {
		return translate;
	}

	/**
	 * The translation is copied here, but setRotate and setScale store the matrix they are given,
	 * so the caller and this transform then share it.
	 */
	public void setTranslate(Vector3f translate) {
		this.translate = new Vector3f(translate);
	}

	public Matrix3f getRotate() {
		return rotate;
	}

	public void setRotate(Matrix3f rotate) {
		this.rotate = rotate;
	}

	public Matrix3f getScale() {
		return scale;
	}

	public void setScale(Matrix3f scale) {
		this.scale = scale;
	}

	/**
	 * Returns the largest diagonal entry, compared with its sign. A diagonal of (2,5,3) gives 5,
	 * and (-4,1,1) gives 1. Any off-diagonal entries are ignored.
	 */
	public float getHighestScaleFactor() {

		float s = scale.m[0];

		if (s < scale.m[4])
			s = scale.m[4];

		if (s < scale.m[8])
			s = scale.m[8];

		return s;
	}

	/**
	 * Folds this one into other: multiplyOther stores both matrix products in other, and other's
	 * translation is itself run through this transform.
	 */
	public void apply(Transform other) {
		scale.multiplyOther(other.scale);
		rotate.multiplyOther(other.rotate);
		transform(other.translate);
	}

	/**
	 * Changes pVec in place. With scale 2 on every axis, no rotation and translation (1,0,0), the
	 * point (1,1,1) becomes (2,2,2) and then (3,2,2).
	 */
	public void transform(Vector3f pVec) {
		pVec.multiply(scale);
		pVec.multiply(rotate);
		pVec.add(translate);
	}

	/**
	 * After the matrix products, each column of pMat is read, moved by the translation, and
	 * written back, so the three columns are moved like points.
	 */
	public void transform(Matrix3f pMat) {
		pMat.multiply(scale);
		pMat.multiply(rotate);
		Vector3f v = pMat.getColumn(0);
		v.add(translate);
		pMat.setColumn(0, v);
		v = pMat.getColumn(1);
		v.add(translate);
		pMat.setColumn(1, v);
		v = pMat.getColumn(2);
		v.add(translate);
		pMat.setColumn(2, v);
	}

	/**
	 * Adds to the current translation rather than replacing it, so two calls of translate(1,0,0)
	 * leave an offset of 2 on x.
	 */
	public void translate(float x, float y, float z) {
		translate.add(new Vector3f(x, y, z));
	}

	@Override
	public boolean equals(Object o) {
		Transform other = (Transform) o;
		if (scale.equals(other.scale) && rotate.equals(other.rotate) && translate.equals(other.translate)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return scale.toString() + '\n' + rotate.toString() + '\n' + translate.toString();
	}
	
}
