/*
 * Defines the operations a scene object offers: rotate, translate and scale it, and read back its
 * position, its orientation matrix and its scale for each axis. View implements it by passing the
 * calls on to a Transform.
 */
package br.com.selbevo.simplescenegraph;

public interface Transformable {
	
	public abstract void rotateX(float alpha);

	public abstract void rotateY(float alpha);

	public abstract void rotateZ(float alpha);
	
	public abstract void rotateAxis(float alpha, Vector3f axis);	

	public abstract void translate(float dx, float dy, float dz);

	public abstract void scale(float sx, float sy, float sz);

	public abstract Vector3f getPosition();

	public abstract Matrix3f getOrientation();

	public abstract Vector3f getScale();

}
