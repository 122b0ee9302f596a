/*
 * Checks GroupNode and LeafNode. It covers the child list and parent links, world transforms built
 * from every ancestor by updateGeometricState, world bounds merged up to the root, and forced
 * culling in onDraw, drawn into a Recorder.
 */
package br.com.selbevo.simplescenegraph;

import static br.com.selbevo.simplescenegraph.MathTest.assertVector;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SceneGraphTest
{
    private static LeafNode leaf(SceneObject object, float x, float y, float z)
    {
        LeafNode leaf = new LeafNode();
        leaf.attachSceneObject(object);
        leaf.translate(x, y, z);
        return leaf;
    }
    
    @Test
    public void childrenAreAddedRemovedAndReparented()
    {
        GroupNode a = new GroupNode();
        GroupNode b = new GroupNode();
        LeafNode first = new LeafNode();
        LeafNode second = new LeafNode();
        a.addChildNode(first);
        a.addChildNode(second);
        // A null child is ignored, so the count stays 2.
        a.addChildNode(null);
        assertEquals(2, a.childCount());
        assertSame(second, a.getChildNode(1));
        assertSame(a, first.getParent());
        
        a.removeChildNode(second);
        // Removing a child that is already gone changes nothing.
        a.removeChildNode(second);
        assertEquals(1, a.childCount());
        assertNull(second.getParent());
        
        b.addChildNode(second);
        b.addChildNode(a);
        assertSame(b, a.getParent());
        // Removing by index clears that child's parent link and moves a up to index 0.
        b.removeChildNode(0);
        assertNull(second.getParent());
        assertSame(a, b.getChildNode(0));
    }
    
    @Test
    public void worldTransformsFollowEveryAncestor()
    {
        GroupNode root = new GroupNode();
        GroupNode middle = new GroupNode();
        LeafNode leaf = new LeafNode();
        middle.translate(1, 0, 0);
        root.addChildNode(middle);
        middle.addChildNode(leaf);
        // The leaf's move after attaching still counts, because world positions are worked out
        // only when updateGeometricState runs.
        leaf.translate(0, 1, 0);
        root.updateGeometricState(0f, true);
        assertVector(1, 1, 0, leaf.getPosition());
        
        root.rotateZ(90);
        root.scale(2, 2, 2);
        root.updateGeometricState(0f, true);
        // The leaf's local position (1, 1, 0) is scaled to (2, 2, 0), then turned 90 degrees about
        // z to (-2, 2, 0).
        assertVector(-2, 2, 0, leaf.getPosition());
        assertVector(2, 2, 2, leaf.getScale());
        assertEquals(root.getOrientation(), leaf.getOrientation());
    }
    
    @Test
    public void worldBoundsAreMergedUpToTheRoot()
    {
        GroupNode root = new GroupNode();
        GroupNode middle = new GroupNode();
        LeafNode left = leaf(new TestCube(), -5, 0, 0);
        LeafNode right = leaf(new TestCube(), 5, 0, 0);
        root.addChildNode(middle);
        middle.addChildNode(left);
        middle.addChildNode(right);
        middle.addChildNode(new LeafNode());
        root.updateGeometricState(0f, true);
        BoundingSphere bound = (BoundingSphere) root.getWorldBound();
        // Radius 7 with cubes at ±5 implies each cube's sphere has radius 2. The empty LeafNode
        // adds nothing to the bound.
        assertEquals(7f, bound.getRadius(), 1e-5f);
        assertVector(0, 0, 0, bound.getCenter());
        
        right.translate(10, 0, 0);
        root.updateGeometricState(0f, true);
        bound = (BoundingSphere) root.getWorldBound();
        // The cubes now span x from -7 to 17, giving centre 5 and radius 12.
        assertEquals(12f, bound.getRadius(), 1e-5f);
        assertVector(5, 0, 0, bound.getCenter());
    }
    
    @Test
    public void forceCulledNodesAndTheirChildrenAreNotDrawn()
    {
        GroupNode root = new GroupNode();
        TestCube cube = new TestCube();
        LeafNode leaf = leaf(cube, 0, 0, 0);
        root.addChildNode(leaf);
        List<Object> drawn = new ArrayList<Object>();
        assertTrue(root.onDraw(Recorder.of(drawn)));
        // Each node hands itself to the renderer before its children, and the leaf hands over its
        // object after itself.
        assertEquals(List.of(root, leaf, cube), drawn);
        
        drawn.clear();
        leaf.setForceCulling(true);
        assertTrue(root.onDraw(Recorder.of(drawn)));
        // The culled leaf and its cube are skipped, but the root's onDraw still returns true.
        assertEquals(List.of(root), drawn);
        
        drawn.clear();
        leaf.setForceCulling(false);
        root.setForceCulling(true);
        // A culled root returns false and hands nothing to the renderer.
        assertFalse(root.onDraw(Recorder.of(drawn)));
        assertTrue(drawn.isEmpty());
    }
}
