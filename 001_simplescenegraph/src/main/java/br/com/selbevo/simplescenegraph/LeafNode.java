package br.com.selbevo.simplescenegraph;

/**
 * This class acts as a container for a single SceneObject. This node is
 * always the outer most node of a branch of the scene graph.
 */
public class LeafNode extends Node {
	/** the scene object */
	private SceneObject sceneObject;

	/**
	 * Places the scene object's own volume by worldTransform; transformBy replaces the volume's
	 * earlier transform, so repeated updates do not add up.
	 */
	protected void updateWorldBound() {
		if (sceneObject != null && sceneObject.getBoundingVolume() != null) {
			sceneObject.getBoundingVolume().transformBy(worldTransform);
		}
	}

	/**
	 * Attaches a SceneObject to the node.
	 * @param sceneObject object to attach.
	 */
	public void attachSceneObject(SceneObject sceneObject) {
		this.sceneObject = sceneObject;
		// Throws on a null object; the object keeps a back reference to this leaf.
		sceneObject.setLeafNode(this);
		updated = true;
	}

	/**
	 * Returns the attached SceneObject.
	 * @return attached SceneObject
	 */
	public SceneObject getAttachedSceneObject() {
		return sceneObject;
	}

	/**
	 * Detaches the SceneObject without destroying it.
	 * @return the detached object
	 */
	public SceneObject detachSceneObject() {
		SceneObject s = sceneObject;
		sceneObject = null;
		// Throws when nothing is attached.
		s.setLeafNode(null);
		updated = true;
		return s;
	}

	public void draw(Renderer r) {
		super.draw(r);
		// Assumes an object is attached; a null one throws here.
		sceneObject.draw(r);
	}

	/**
	 * returns the BoundingVolume of the attached SceneObject
	 */
	public BoundingVolume getWorldBound() {
		return sceneObject != null ? sceneObject.getBoundingVolume() : null;
	}
}
