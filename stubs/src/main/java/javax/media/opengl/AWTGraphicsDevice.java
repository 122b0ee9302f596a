/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.AWTGraphicsDevice, not the real library: names the
 * AWT screen device a configuration is chosen for; null stands for the default screen.
 */
package javax.media.opengl;

import java.awt.GraphicsDevice;

public class AWTGraphicsDevice
{
    final GraphicsDevice device;
    
    public AWTGraphicsDevice(GraphicsDevice device)
    {
        this.device = device;
    }
}
