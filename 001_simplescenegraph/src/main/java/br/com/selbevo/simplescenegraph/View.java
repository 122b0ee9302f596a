/*
 * Camera object that implements Transformable by passing each rotate, scale and translate call on
 * to one private Transform. fov, near and far are plain values kept for callers; nothing in this
 * class reads them.
 */
package br.com.selbevo.simplescenegraph;

public class View implements Transformable {

	private Transform cameraView = new Transform();
	
	
	private float fov;
	private float near;
	private float far;
	
	public float getFov() {
		return fov;
	}

	public void setFov(float fov) {
		this.fov = fov;
	}

	public float getNear() {
		return near;
	}

	public void setNear(float near) {
		this.near = near;
	}

	public float getFar() {
		return far;
	}

	public void setFar(float far) {
		this.far = far;
	}

	
	@Override
	public Matrix3f getOrientation() {
		// Returns the Transform's own rotation matrix, so editing it turns the camera.
		return cameraView.getRotate();
	}



	@Override
	public Vector3f getPosition() {
		return cameraView.getTranslate();
	}



	/**
	 * Builds a new vector from the diagonal of the scale matrix, ignoring off-diagonal entries.
	 * After scale(2,3,4) on a new view, it returns (2,3,4).
	 */
	@Override
	public Vector3f getScale() {
		Matrix3f m = cameraView.getScale();
		return new Vector3f(m.m[0], m.m[4], m.m[8]);
	}



	@Override
	public void rotateAxis(float alpha, Vector3f axis) {
		cameraView.rotateAxis(alpha, axis);
	}


	@Override
	public void rotateX(float alpha) {
		cameraView.rotateX(alpha);
	}

	@Override
	public void rotateY(float alpha) {
		cameraView.rotateY(alpha);
	}

	
	@Override
	public void rotateZ(float alpha) {
		cameraView.rotateZ(alpha);
	}

	@Override
	public void scale(float sx, float sy, float sz) {
		cameraView.scale(sx, sy, sz);
	}

	/**
	 * Moves the camera relative to its current position rather than placing it at (dx,dy,dz).
	 */
	@Override
	public void translate(float dx, float dy, float dz) {
		cameraView.translate(dx, dy, dz);
	}

}
