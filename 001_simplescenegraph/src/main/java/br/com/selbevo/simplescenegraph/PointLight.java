/*
 * Holds the parameters the renderer reads when it draws a light: a spot flag with direction,
 * cutoff and exponent, three colours and three attenuation factors. draw only passes the light to
 * the renderer, and all other members are plain fields with accessors.
 */
package br.com.selbevo.simplescenegraph;

public class PointLight extends SceneObject
{
    private boolean spot;
    private Vector3f direction;
    private float cutoff;
    private float exponent;
    /**
     * Ambient, diffuse and specular, in that order. The named getters read indexes 0 to 2, so a
     * replacement array needs at least three entries.
     */
    private Color4f[] components;
    /**
     * The constant, linear and quadratic factors at indexes 0, 1 and 2. The default of 0, 1, 0
     * leaves only the linear term.
     */
    private float[] attenuationFactors;
    
    public PointLight()
    {
        this.spot = true;
        this.direction = new Vector3f(0f, 0f, -1f);
        this.cutoff = 90f;
        this.exponent = 0f;
        this.components = new Color4f[] {Color4f.black, Color4f.white, Color4f.white};
        this.attenuationFactors = new float[] {0f, 1f, 0f};
    }
    
    @Override
    public void draw(Renderer renderer)
    {
        renderer.draw(this);
    }
    
    public boolean isSpot()
    {
        return this.spot;
    }
    
    public void setSpot(boolean spot)
    {
        this.spot = spot;
    }
    
    public Vector3f getDirection()
    {
        return this.direction;
    }
    
    public void setDirection(Vector3f direction)
    {
        this.direction = direction;
    }
    
    public float getCutoff()
    {
        return this.cutoff;
    }
    
    public void setCutoff(float cutoff)
    {
        this.cutoff = cutoff;
    }
    
    public float getExponent()
    {
        return this.exponent;
    }
    
    public void setExponent(float exponent)
    {
        this.exponent = exponent;
    }
    
    /**
     * Returns the stored array itself, so writing to it changes this light; getAttenuationFactors
     * behaves the same way.
     */
    public Color4f[] getComponents()
    {
        return this.components;
    }
    
    public Color4f getAmbient()
    {
        return this.components[0];
    }
    
    public Color4f getDiffuse()
    {
        return this.components[1];
    }
    
    public Color4f getSpecular()
    {
        return this.components[2];
    }
    
    public void setComponents(Color4f[] components)
    {
        this.components = components;
    }
    
    public float[] getAttenuationFactors()
    {
        return this.attenuationFactors;
    }
    
    public void setAttenuationFactors(float[] attenuationFactors)
    {
        this.attenuationFactors = attenuationFactors;
    }
    
    public float getConstantAttenuationFactor()
    {
        return this.attenuationFactors[0];
    }
    
    public float getLinearAttenuationFactor()
    {
        return this.attenuationFactors[1];
    }
    
    public float getQuadraticAttenuationFactor()
    {
        return this.attenuationFactors[2];
    }
}
