/*
 * Base for anything drawable in the graph. It keeps the leaf node it hangs from and a bounding
 * volume that may be null, and each subclass implements draw against a Renderer.
 */
package br.com.selbevo.simplescenegraph;

public abstract class SceneObject
{
    protected LeafNode leafNode;
    protected BoundingVolume boundingVolume;
    
    public BoundingVolume getBoundingVolume()
    {
        return this.boundingVolume;
    }
    
    public void setBoundingVolume(BoundingVolume boundingVolume)
    {
        this.boundingVolume = boundingVolume;
    }
    
    public abstract void draw(Renderer renderer);
    
    public LeafNode getLeafNode()
    {
        return this.leafNode;
    }
    
    public void setLeafNode(LeafNode leafNode)
    {
        this.leafNode = leafNode;
    }
}
