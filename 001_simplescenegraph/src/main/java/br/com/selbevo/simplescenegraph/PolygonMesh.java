package br.com.selbevo.simplescenegraph;

/**
 * Vertices drawn as one primitive with one material. Mode 1 draws triangles, mode 2 a polygon,
 * and any other value, as a new mesh has, a triangle strip.
 */
public class PolygonMesh extends SceneObject
{
    /**
     * Each mesh starts with its own buffer and material; setMaterial may replace the material with
     * one that several meshes share.
     */
    protected VertexBuffer3f data = new VertexBuffer3f();
    protected int mode = 0;
    protected Material material = new Material("default");
    
    public VertexBuffer3f getData()
    {
        return this.data;
    }
    
    public int getMode()
    {
        return this.mode;
    }
    
    public Material getMaterial()
    {
        return this.material;
    }
    
    public void setMaterial(Material material)
    {
        this.material = material;
    }
    
    /**
     * The material's texture is handed to the renderer first, since the renderer binds a texture
     * only once it has been registered.
     */
    @Override
    public void draw(Renderer renderer)
    {
        // Registration happens on every draw, so the renderer is handed the same texture each
        // frame.
        if (this.material.getTexture() != null)
        {
            renderer.registerTexture(this.material.getTexture());
        }
        renderer.draw(this);
    }
}
