/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.GLDrawableFactory, not the real library: chooses
 * configurations and makes drawables of AWT components through JOGL 2.6.0.
 */
package javax.media.opengl;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import com.jogamp.nativewindow.AbstractGraphicsDevice;
import com.jogamp.nativewindow.GraphicsConfigurationFactory;
import com.jogamp.nativewindow.NativeWindowFactory;
import com.jogamp.nativewindow.VisualIDHolder;
import com.jogamp.nativewindow.awt.AWTGraphicsScreen;
import com.jogamp.opengl.GLCapabilitiesChooser;
import com.jogamp.opengl.GLCapabilitiesImmutable;

public class GLDrawableFactory
{
    private static final GLDrawableFactory factory = new GLDrawableFactory();
    
    public static GLDrawableFactory getFactory()
    {
        return factory;
    }
    
    public AWTGraphicsConfiguration chooseGraphicsConfiguration(GLCapabilities capabilities, GLCapabilitiesChooser chooser, AWTGraphicsDevice device)
    {
        return new AWTGraphicsConfiguration(choose(capabilities, chooser, device.device).getAWTGraphicsConfiguration());
    }
    
    /**
     * The component is expected to be built with a configuration this factory chose, on the same
     * device, so choosing again gives the configuration it has.
     */
    public GLDrawable getGLDrawable(Component component, GLCapabilities capabilities, GLCapabilitiesChooser chooser)
    {
        GraphicsConfiguration configuration = component.getGraphicsConfiguration();
        return new GLDrawable(com.jogamp.opengl.GLDrawableFactory.getFactory(capabilities.getGLProfile()).createGLDrawable(
                NativeWindowFactory.getNativeWindow(component, choose(capabilities, chooser, configuration == null ? null : configuration.getDevice()))));
    }
    
    private static com.jogamp.nativewindow.awt.AWTGraphicsConfiguration choose(GLCapabilities capabilities, GLCapabilitiesChooser chooser, GraphicsDevice device)
    {
        if (device == null)
        {
            device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        }
        AWTGraphicsScreen screen = new AWTGraphicsScreen(new com.jogamp.nativewindow.awt.AWTGraphicsDevice(device, AbstractGraphicsDevice.DEFAULT_UNIT));
        return (com.jogamp.nativewindow.awt.AWTGraphicsConfiguration) GraphicsConfigurationFactory
                .getFactory(com.jogamp.nativewindow.awt.AWTGraphicsDevice.class, GLCapabilitiesImmutable.class)
                .chooseGraphicsConfiguration(capabilities, capabilities, chooser, screen, VisualIDHolder.VID_UNDEFINED);
    }
}
