package br.com.selbevo.simplescenegraph;

/**
 * This class represents a 3D bounding volume that can be used for culling operations in a scene graph.
 * Derived classes have to implement the merge and centering operations.
 */
public abstract class BoundingVolume
{
	/**The local transformation of this volume (this is used only for attached volumes)*/
	protected Transform localTransform = new Transform();
	
	/**
	 * Transforms the bounding volume (includes position, orientation and scale).
	 * @param transform the transformation must be applied to the volume
	 */
	public void transformBy( Transform transform ) {
		// The transform is copied, so later changes to the argument do not move this volume.
		localTransform = new Transform(transform);
	}
	
	/**
	 * Enlarges this volume so that it also includes the source volume.
	 * @param other the source volume
	 */
	public abstract void merge( BoundingVolume other );
	
	/**
	 * Moves this volume to the average center position of vertices and sets the smallest possible radius.
	 * @param data all the vertices that must be included in this volume
	 */
	public abstract void centerAtAverage( Vector3f[] data );
	
	/**
	 * Public virtual copy constructor.
	 * @return copy of this object containing the identical information (created object must have all the information of this, no pointers are shared)
	 */
	public abstract BoundingVolume copy();
}
