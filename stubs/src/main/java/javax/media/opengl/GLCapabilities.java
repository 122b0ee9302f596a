/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.GLCapabilities, not the real library: the default
 * capabilities of JOGL 2.6.0's GL2 profile, which draws with the fixed-function pipeline.
 */
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities extends com.jogamp.opengl.GLCapabilities
{
    public GLCapabilities()
    {
        super(GLProfile.get(GLProfile.GL2));
    }
}
