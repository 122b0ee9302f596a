/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.glu.GLU, not the real library: passes each call on
 * to JOGL 2.6.0's GLU for GL2, which works on the context current on the calling thread.
 */
package javax.media.opengl.glu;

import java.nio.Buffer;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.glu.gl2.GLUgl2;

public class GLU
{
    public static final int GLU_LINE = com.jogamp.opengl.glu.GLU.GLU_LINE;
    
    private final GLUgl2 glu = new GLUgl2();
    
    public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
    {
        this.glu.gluPerspective(fovy, aspect, zNear, zFar);
    }
    
    public void gluLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ, double upX, double upY, double upZ)
    {
        this.glu.gluLookAt(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }
    
    public GLUquadric gluNewQuadric()
    {
        return new GLUquadric(this.glu.gluNewQuadric());
    }
    
    public void gluQuadricDrawStyle(GLUquadric quad, int draw)
    {
        this.glu.gluQuadricDrawStyle(quad.quadric, draw);
    }
    
    public void gluSphere(GLUquadric quad, double radius, int slices, int stacks)
    {
        this.glu.gluSphere(quad.quadric, radius, slices, stacks);
    }
    
    public void gluDeleteQuadric(GLUquadric quad)
    {
        this.glu.gluDeleteQuadric(quad.quadric);
    }
    
    /**
     * JOGL 2.6.0's own builder hands the GL its smaller levels without the row padding that the
     * unpack alignment asks for, which fails on small images, so the GL builds the levels itself.
     */
    public int gluBuild2DMipmaps(int target, int internalFormat, int width, int height, int format, int type, Buffer data)
    {
        GL2 gl = GLContext.getCurrentGL().getGL2();
        gl.glTexImage2D(target, 0, internalFormat, width, height, 0, format, type, data);
        gl.glGenerateMipmap(target);
        // Always returns 0 here, while the real GLU returns an error code when building fails.
        return 0;
    }
}
