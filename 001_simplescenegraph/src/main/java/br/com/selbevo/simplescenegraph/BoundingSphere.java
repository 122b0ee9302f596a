package br.com.selbevo.simplescenegraph;

/**
 * This class represents a spherical bounding volume.
 */
public class BoundingSphere extends BoundingVolume
{
	/**The radius of this bounding sphere*/
	private float radius;
	/**The center of this bounding sphere*/
	private Vector3f center;
	
	/**
	 * Creates a volume with a given center and radius.
	 * @param r radius
	 * @param c center
	 */
	public BoundingSphere( float r, Vector3f c )
	{
		radius = r;
		center = new Vector3f(c);
	}
	
	/**
	 * Gets the current center of this bounding sphere.
	 * @return the center of this volume
	 */
	public Vector3f getCenter()
	{
		Vector3f position = new Vector3f(center);
		// The stored center is in the volume's own space; the local transform places it each time
		// it is read.
		localTransform.transform(position);
		return position;
	}

	/**
	 * Gets the current radius of this bounding sphere.
	 * @return the radius of this volume
	 */
	public float getRadius()
	{
		// A non-uniform scale is covered by the largest factor, so the reported sphere always
		// encloses the scaled one.
		return radius * localTransform.getHighestScaleFactor();
	}

	/* #inherit */
	public void merge( BoundingVolume otherVolume )
	{
		// Only sphere-to-sphere merging is supported; any other volume type is rejected.
		if( ! (otherVolume instanceof BoundingSphere) ) {
			throw new IllegalArgumentException("Cannot merge a bounding sphere with this a bounding volume of this type.");
		}
		
		BoundingSphere other = (BoundingSphere) otherVolume;
		
		Vector3f thisCenter = getCenter();
		Vector3f otherCenter = other.getCenter();
		float thisRadius = getRadius();
		float otherRadius = other.getRadius();
		
		// direction from this center to other center
		Vector3f cd = new Vector3f(thisCenter, otherCenter);
		
		// difference between the radius
		float rd = otherRadius - thisRadius;
		
		// distances squared
		float rds = rd * rd;
		// Comparing squares avoids a square root: if the radius difference is at least the center
		// distance, one sphere already contains the other.
		float lsqr = cd.squaredLength();
		
		// one sphere includes the other
		if( rds >= lsqr )
		{
			// When the radii are equal and the centers coincide, this sphere is kept.
			if( rd > 0 )
			{
				// other includes this
				center = otherCenter;
				radius = otherRadius;
			}
			else
			{
				center = thisCenter;
				radius = thisRadius;
			}
		}
		else
		{
			// spheres intersect
			// move towards other enough so as to have first sphere clipped
			
			float l = (float) Math.sqrt( lsqr );
			// The new center lies on the line between centers at the midpoint of the far edges.
			// Example: l = 4, radii 1 and 1 gives t = 0.5, the midpoint.
			float t = (l + otherRadius - thisRadius) / (2.0f * l);
			cd.multiply(t);
			thisCenter.add(cd);
			
			center = thisCenter;
			// The new diameter spans from the far side of one sphere to the far side of the other,
			// so the radius is half of l plus both radii.
			radius = (l + otherRadius + thisRadius) / 2;
		}
		
		// Center and radius are now already in transformed space, so the transform is cleared to
		// avoid applying it twice.
		localTransform.reset();
	}
	
	/* #inherit */
	public void centerAtAverage( Vector3f[] vertices )
	{
		int i;
		
		// Requires at least one vertex; an empty array throws here.
		center = new Vector3f(vertices[ 0 ]);
		
		for( i = 1; i < vertices.length; ++ i ) {
			center.add(vertices[ i ]);
		}
		center.divide(vertices.length);
		
		// largest squared distance from the center
		radius = 0.0f;
		// Squared lengths are compared and only the largest is rooted, saving one square root per
		// vertex.
		for( i = 0; i < vertices.length; ++ i ) {
			Vector3f diff = new Vector3f(vertices[ i ], center);
			float squaredDistance = diff.squaredLength();
			if( squaredDistance > radius ) {
				radius = squaredDistance;
			}
		}
		radius = (float) Math.sqrt(radius);
		
		// The result is computed from the raw vertices, so any earlier transform no longer
		// applies.
		localTransform.reset();
	}
	
	/* #inherit */
	public BoundingVolume copy() {
		// Copies the transformed radius and center, so the copy starts with an identity transform.
		return new BoundingSphere(getRadius(), getCenter());
	}
}
