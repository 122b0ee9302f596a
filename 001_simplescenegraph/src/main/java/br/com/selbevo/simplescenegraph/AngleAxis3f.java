package br.com.selbevo.simplescenegraph;

/**
 * This class represents a rotation in 3D.
 * This class is not intended to be used directly by the user but to be used by internal classes to perform rotation operations.
 */
public class AngleAxis3f
{
	/** The angle of this angle-axis. */
	private float angle;
	/** The rotation of this angle-axis. */
	private Vector3f axis;
	
	/**
	 * Creates an zero angle and null axis angle axis.
	 */
	public AngleAxis3f() {
		angle = 0.0f;
		axis = new Vector3f();
	}
	
	/**
	 * Creates an angle-axis from an angle and a rotation axis.
	 * @param a angle (in radians)
	 * @param ax unit-length rotation axis
	 */
	public AngleAxis3f(float a, Vector3f ax) {
		angle = a;
		axis = new Vector3f(ax);
	}
	
	/**
	 * Creates an angle-axis from a orientation matrix.
	 * @param orientation a 3x3 orientation matrix
	 */
	public AngleAxis3f(Matrix3f orientation) {
		float trace = orientation.trace();
		// The trace of a rotation matrix is 1 + 2cos(angle), so this recovers an angle in [0, pi];
		// for the identity the trace is 3 and the angle is 0. Rounding can take the cosine just past
		// -1 or 1, where acos has no value, so it is held to that range.
		angle = (float) Math.acos( Math.max( -1.0f, Math.min( 1.0f, ( trace - 1.0f ) / 2.0f ) ) );
		
		// Away from 180 degrees the antisymmetric part of the matrix holds the axis scaled by
		// 2sin(angle); at exactly pi that part vanishes, so the axis is read from the diagonal
		// instead.
		if( angle != (float) Math.PI ) {
			// regular case
			axis = new Vector3f(
				orientation.m[ 7 ] - orientation.m[ 5 ],
				orientation.m[ 2 ] - orientation.m[ 6 ],
				orientation.m[ 3 ] - orientation.m[ 1 ]
			);
		} else { // angle of 180 degrees
			// special case
			
			axis = new Vector3f();
			
			// The largest diagonal entry is used as the divisor so the square root and the later
			// divisions stay away from zero.
			if ( orientation.m[ 0 ] >= orientation.m[ 4 ]
					&& orientation.m[ 0 ] >= orientation.m[ 8 ] )
			{
				// first component dominates
				axis.x = (float) Math.sqrt( 1 + orientation.m[ 0 ] - orientation.m[ 4 ]
						- orientation.m[ 8 ]) / 2.0f;
				axis.y = orientation.m[ 1 ] / (2 * axis.x);
				axis.z = orientation.m[ 2 ] / (2 * axis.x);
			} else if ( orientation.m[ 4 ] > orientation.m[ 0 ]
					&& orientation.m[ 4 ] > orientation.m[ 8 ] )
			{
				// second component dominates
				axis.y = (float) Math.sqrt( 1 + orientation.m[ 4 ] - orientation.m[ 0 ]
						- orientation.m[ 8 ]) / 2.0f;
				axis.x = orientation.m[ 1 ] / (2 * axis.y);
				axis.z = orientation.m[ 5 ] / (2 * axis.y);
			} else {
				// third component dominates
				axis.z = (float) Math.sqrt( 1 + orientation.m[ 8 ] - orientation.m[ 0 ]
						- orientation.m[ 4 ]) / 2.0f;
				axis.x = orientation.m[ 2 ] / (2 * axis.z);
				axis.y = orientation.m[ 5 ] / (2 * axis.z);
			}
		}
		
		// Both branches produce a scaled axis, so normalizing here keeps the axis unit length;
		// with angle 0 the regular-case axis is the zero vector.
		axis.normalize();
	}
	
	/**
	 * Gets the angle of this angle-axis.
	 * @return the angle (in radians)
	 */
	public float getAngle() {
		return angle;
	}
	
	/**
	 * Gets the unit-length rotation axis of this angle-axis.
	 * @return the rotation axis
	 */
	public Vector3f getAxis() {
		return axis;
	}
}
