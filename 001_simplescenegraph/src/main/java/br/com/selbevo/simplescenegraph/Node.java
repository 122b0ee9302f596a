package br.com.selbevo.simplescenegraph;

/**
 * This class defines the base class for a node in the scene graph tree. 
 * A Node is an element that can be rendered and can have various properties 
 * such as position, orientation, and scale.
 */
public abstract class Node implements Transformable {
	/** world transformation of the node */
	protected Transform worldTransform = new Transform();
	
	/** local transformation of the node */
	protected Transform localTransform = new Transform();
	
	/** Parent of this node */
	protected GroupNode parent = null;

	/** If it cull this object from the draw calls */
	protected boolean forceCulling = false;

	/** user data object attached to this node */
	protected Object userData = null;
	
	/** Whether or not the node has been updated */
	protected boolean updated = false;

	/**
	 * Sets whether cull this object from the draw calls
	 * @param forceCulling true to cull this node
	 */
	public void setForceCulling(boolean forceCulling) {
		this.forceCulling = forceCulling;
	}

	/**
	 * Update the geometric state of the object.
	 * <p> Only updates if the object has been updated since the last
	 * call. Otherwise exits immediately.
	 * <p> Updates the world transform, and world bounds of the object.
	 * 
	 * @param time time elapsed since the last update
	 * @param initiator true if this node is the root of the subtree being
	 *        updated; the bound change is then propagated to the parents
	 */
	public void updateGeometricState(float time, boolean initiator) {
		// Skips all work for clean nodes, so a transform change only takes effect after updated is
		// set.
		if (updated) {
			// a local transform changed, so the world values need updating
			updateWorldTransform(time);

			// Must follow the transform update because bounds are built from the new
			// worldTransform.
			updateWorldBound();

			// if we were initiated here go ahead and propagate the bounding
			// volume change to it's parents.
			if (initiator) {
				// Only the initiating node walks upward; children updated as part of the same pass
				// do not repeat the climb.
				propagateBoundUpdateToRoot();
			}
			// Cleared last so GroupNode's override can tell whether this pass did work.
			updated = false;
		}
	}

	/**
	 * Update the world transformation based on the local transformation and
	 * the parent's world transformation.
	 * 
	 * @param time time elapsed since the last update
	 */
	protected void updateWorldTransform(float time) {
		// start from the local transform and apply the parent's world
		worldTransform = new Transform(localTransform);
		// Relies on the parent's world transform already being current, so parents must be updated
		// before children.
		if (parent != null) {
			// The parent's world transform is applied to the local copy, so the result combines
			// both.
			parent.worldTransform.apply(worldTransform);
		}
	}

	/**
	 * Update the world bound based on the bounding object and the world
	 * transformations.
	 */
	protected abstract void updateWorldBound();

	/**
	 * Should be called when this node's world bound has changed to propagate
	 * the new bound to it's parents.
	 */
	protected void propagateBoundUpdateToRoot() {
		// Recomputes every ancestor's bound up to the root; each call is one level higher, so cost
		// grows with depth.
		if (parent != null) {
			parent.updateWorldBound();
			parent.propagateBoundUpdateToRoot();
		}
	}

	/**
	 * Called by the draw manager to determine if this spatial is culled. If it
	 * is not, the node then has it's default draw method called.
	 * 
	 * @param r renderer managing the draw and culling calls
	 * @return false if culling is forced, true otherwise
	 */
	public boolean onDraw(Renderer r) {
		// unless culling is forced, draw when the renderer does not cull it.
		if (!forceCulling) {
			// The renderer decides culling from the world bound, which may be null for nodes
			// without one.
			if (!r.cull(getWorldBound())) {
				draw(r);
			}
			// True means not force-culled, even when the renderer culled the node and nothing was
			// drawn.
			return true;
		}
		return false;
	}

	/**
	 * The default draw method for any node; passes the node to the renderer.
	 * 
	 * @param r Renderer that should render this object
	 * @see br.com.selbevo.simplescenegraph.Renderer
	 */
	public void draw(Renderer r) {
		r.draw(this);
	}

	/**
	 * Returns the world bounding volume of the node.
	 * 
	 * @return the world bounding volume
	 */
	public abstract BoundingVolume getWorldBound();

	
	//---	Transformable IMPLEMENTATION	---------------------------------
	public Matrix3f getOrientation() {
		return worldTransform.getRotate();
	}

	public Vector3f getPosition() {
		return worldTransform.getTranslate();
	}

	public Vector3f getScale() {
		// Only the diagonal is read, so this assumes the scale matrix has no off-diagonal terms.
		Matrix3f m = worldTransform.getScale();
		return new Vector3f(m.m[0], m.m[4], m.m[8]);
	}

	public void rotateAxis(float angle, Vector3f axis) {
		localTransform.rotateAxis(angle, axis);
		updated = true;
	}

	public void rotateX(float angle) {
		localTransform.rotateX(angle);
		updated = true;
	}

	public void rotateY(float angle) {
		localTransform.rotateY(angle);
		updated = true;
	}

	public void rotateZ(float angle) {
		localTransform.rotateZ(angle);
		updated = true;
	}

	public void scale(float width, float height, float depth) {
		localTransform.scale(width, height, depth);
		updated = true;
	}

	public void translate(float x, float y, float z) {
		localTransform.translate(x, y, z);
		updated = true;
	}


	//---	GETTERS / SETTERS	---------------------------------------------
	/**
	 * Returns the parent of the node
	 */
	public GroupNode getParent() {
		return parent;
	}

	/**
	 * Attaches a parent to this node.
	 * 
	 * @param parent the parent of this node.
	 */
	public void setParent(GroupNode parent) {
		// Sets only this reference; the parent's child list is not changed, unlike addChildNode.
		this.parent = parent;
	}

	/**
	 * returns the user data object attached to this node
	 */
	public Object getUserData() {
		return userData;
	}

	/**
	 * sets the user data object to be attached to this node
	 */
	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Transform getWorldTransform() {
		return worldTransform;
	}

	public Transform getLocalTransform() {
		return localTransform;
	}
}
