/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.AWTGraphicsConfiguration, not the real library:
 * holds the AWT configuration that JOGL 2.6.0 chose, for the canvas to be built with.
 */
package javax.media.opengl;

import java.awt.GraphicsConfiguration;

public class AWTGraphicsConfiguration
{
    private final GraphicsConfiguration configuration;
    
    AWTGraphicsConfiguration(GraphicsConfiguration configuration)
    {
        this.configuration = configuration;
    }
    
    public GraphicsConfiguration getGraphicsConfiguration()
    {
        return this.configuration;
    }
}
