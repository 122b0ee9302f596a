/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.GLDrawable, not the real library: passes each call
 * on to a JOGL 2.6.0 drawable.
 */
package javax.media.opengl;

public class GLDrawable
{
    private final com.jogamp.opengl.GLDrawable drawable;
    
    GLDrawable(com.jogamp.opengl.GLDrawable drawable)
    {
        this.drawable = drawable;
    }
    
    public void setRealized(boolean realized)
    {
        this.drawable.setRealized(realized);
    }
    
    public GLContext createContext(GLContext shareWith)
    {
        return new GLContext(this.drawable.createContext(shareWith == null ? null : shareWith.context));
    }
    
    public void swapBuffers()
    {
        this.drawable.swapBuffers();
    }
}
