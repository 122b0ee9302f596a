package br.com.selbevo.simplescenegraph;

import java.util.ArrayList;

/**
 * This class creates a hierarchy of nodes where each child defines a new
 * coordinate transformation relative to its parent's coordinate system.
 * <p>
 * GroupNode can have any number of child nodes. These children can be
 * instances of the LeafNode or GroupNode classes or their subclasses.
 * Since GroupNode is a subclass of the Node class, instances of GroupNode
 * can also be children of other group nodes.
 */
public class GroupNode extends Node {
	/** list of childNodes */
	private ArrayList<Node> childNodes = new ArrayList<Node>();

	/** bounding volume of all the children */
	private BoundingVolume worldBound = null;

	
	/**
	 * Node's version clears updated after its own pass, so children are only visited when this
	 * node was not dirty; their own flags decide whether they recompute.
	 */
	public void updateGeometricState(float time, boolean initiator) {
		super.updateGeometricState(time, initiator);
		if (!updated) {
			for (Node n : childNodes) {
				n.updateGeometricState(time, initiator);
			}
		}
	}

	/**
	 * A new world transform moves every child, so each is flagged to recompute its own.
	 */
	protected void updateWorldTransform(float time) {
		super.updateWorldTransform(time);
		updateChildren();
	}

	protected void updateWorldBound() {
		// Reset before merging so a removed child's volume does not linger; with no children
		// the bound stays null.
		worldBound = null;
		// Check children.
		if (!childNodes.isEmpty()) {
			// Create new bounding volume containing all children.
			for (Node n : childNodes) {
				BoundingVolume bv = n.getWorldBound();
				if (bv != null) {
					// Children without a bound are skipped; if none has one, worldBound stays
					// null.
					if (worldBound == null) {
						// first bound - start from a copy of it
						worldBound = bv.copy();
					} else {
						// merge the volume with the created one
						worldBound.merge(bv);
					}
				}
			}
		}
	}

	public BoundingVolume getWorldBound() {
		return worldBound;
	}

	public boolean onDraw(Renderer r) {
		// Children are drawn only when this group is not force-culled, even if the renderer culled
		// the group's own bound.
		if (super.onDraw(r)) {
			if (!childNodes.isEmpty()) {
				for (Node n : childNodes) {
					n.onDraw(r);
				}
			}
			return true;
		}
		return false;
	}

	public void addChildNode(Node node) {
		if (node != null) {
			// A node has one parent, so it first leaves the list of any previous one.
			if (node.parent != null) {
				node.parent.removeChildNode(node);
			}
			childNodes.add(node);
			node.parent = this;
			updated = true;
		}
	}

	public void removeChildNode(Node node) {
		if (node != null && childNodes.remove(node)) {
			node.parent = null;
			updated = true;
		}
	}

	public void removeChildNode(int position) {
		Node n;
		// ArrayList.remove(int) throws on a bad index rather than returning null.
		if ((n = childNodes.remove(position)) != null) {
			n.parent = null;
			updated = true;
		}
	}

	public Node getChildNode(int position) {
		return childNodes.get(position);
	}

	public int childCount() {
		return childNodes.size();
	}

	public void rotateAxis(float angle, Vector3f axis) {
		super.rotateAxis(angle, axis);
		// Marks direct children dirty so their world transforms pick up the new parent transform
		// on the next update.
		updateChildren();
	}

	public void rotateX(float angle) {
		super.rotateX(angle);
		updateChildren();
	}

	public void rotateY(float angle) {
		super.rotateY(angle);
		updateChildren();
	}

	public void rotateZ(float angle) {
		super.rotateZ(angle);
		updateChildren();
	}

	public void scale(float width, float height, float depth) {
		super.scale(width, height, depth);
		updateChildren();
	}

	public void translate(float x, float y, float z) {
		super.translate(x, y, z);
		updateChildren();
	}

	/**
	 * Only direct children are flagged; deeper descendants are reached when each child's world
	 * transform is recomputed.
	 */
	private void updateChildren() {
		for (Node n : childNodes) {
			n.updated = true;
		}
	}
}
