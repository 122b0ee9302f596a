package br.com.selbevo.simplescenegraph;

/**
 * Surface colours, shininess and an optional texture of a mesh. A new material has OpenGL's own
 * defaults and its texture enabled; each colour is the material's own object, so changing a
 * returned colour changes the material.
 */
public class Material
{
    private String name;
    private Color4f ambient;
    private Color4f diffuse;
    private Color4f specular;
    private float shininess;
    private Texture texture;
    private boolean textureEnabled;
    
    public Material(String name)
    {
        this.name = name;
        this.ambient = new Color4f(0.2f, 0.2f, 0.2f, 1f);
        this.diffuse = new Color4f(0.8f, 0.8f, 0.8f, 1f);
        this.specular = new Color4f(0f, 0f, 0f, 1f);
        this.shininess = 0f;
        this.texture = null;
        // The flag starts true even with no texture, so a texture set later shows without a
        // separate enable call.
        this.textureEnabled = true;
    }
    
    public Color4f getAmbient()
    {
        return this.ambient;
    }
    
    /**
     * Stores the given object itself, so later changes to it show in this material; a shared
     * constant such as Color4f.white stays shared.
     */
    public void setAmbient(Color4f ambient)
    {
        this.ambient = ambient;
    }
    
    public Color4f getDiffuse()
    {
        return this.diffuse;
    }
    
    public Color4f getSpecular()
    {
        return this.specular;
    }
    
    public void setSpecular(Color4f specular)
    {
        this.specular = specular;
    }
    
    public float getShininess()
    {
        return this.shininess;
    }
    
    public void setShininess(float shininess)
    {
        this.shininess = shininess;
    }
    
    public Texture getTexture()
    {
        return this.texture;
    }
    
    public void setTexture(Texture texture)
    {
        this.texture = texture;
    }
    
    public boolean isTextureEnabled()
    {
        return this.textureEnabled;
    }
    
    /**
     * Only the flag changes; the texture is kept, so enabling again brings it back.
     */
    public void enableTexture(boolean enableTexture)
    {
        this.textureEnabled = enableTexture;
    }
}
