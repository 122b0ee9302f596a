/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.GL, not the real library: only the constants and
 * methods GLRenderer uses, with JOGL 1.1.1's signatures, which JOGL 2.6.0's GL2 has too.
 * GLContext.getGL hands out an implementation that passes each call on to the context's GL2.
 */
package javax.media.opengl;

import com.jogamp.opengl.GL2;

public interface GL
{
    int GL_AMBIENT = GL2.GL_AMBIENT;
    int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    int GL_CONSTANT_ATTENUATION = GL2.GL_CONSTANT_ATTENUATION;
    int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    int GL_DIFFUSE = GL2.GL_DIFFUSE;
    int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
    int GL_LEQUAL = GL2.GL_LEQUAL;
    int GL_LIGHT0 = GL2.GL_LIGHT0;
    int GL_LIGHTING = GL2.GL_LIGHTING;
    int GL_LIGHTING_BIT = GL2.GL_LIGHTING_BIT;
    int GL_LINEAR = GL2.GL_LINEAR;
    int GL_LINEAR_ATTENUATION = GL2.GL_LINEAR_ATTENUATION;
    int GL_MAX_LIGHTS = GL2.GL_MAX_LIGHTS;
    int GL_MODELVIEW = GL2.GL_MODELVIEW;
    int GL_MODULATE = GL2.GL_MODULATE;
    int GL_NICEST = GL2.GL_NICEST;
    int GL_NORMALIZE = GL2.GL_NORMALIZE;
    int GL_PERSPECTIVE_CORRECTION_HINT = GL2.GL_PERSPECTIVE_CORRECTION_HINT;
    int GL_POLYGON = GL2.GL_POLYGON;
    int GL_POSITION = GL2.GL_POSITION;
    int GL_PROJECTION = GL2.GL_PROJECTION;
    int GL_QUADRATIC_ATTENUATION = GL2.GL_QUADRATIC_ATTENUATION;
    int GL_QUADS = GL2.GL_QUADS;
    int GL_REPLACE = GL2.GL_REPLACE;
    int GL_RGB = GL2.GL_RGB;
    int GL_RGBA = GL2.GL_RGBA;
    int GL_SHININESS = GL2.GL_SHININESS;
    int GL_SMOOTH = GL2.GL_SMOOTH;
    int GL_SPECULAR = GL2.GL_SPECULAR;
    int GL_SPOT_CUTOFF = GL2.GL_SPOT_CUTOFF;
    int GL_SPOT_DIRECTION = GL2.GL_SPOT_DIRECTION;
    int GL_SPOT_EXPONENT = GL2.GL_SPOT_EXPONENT;
    int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
    int GL_TEXTURE_BIT = GL2.GL_TEXTURE_BIT;
    int GL_TEXTURE_ENV = GL2.GL_TEXTURE_ENV;
    int GL_TEXTURE_ENV_MODE = GL2.GL_TEXTURE_ENV_MODE;
    int GL_TEXTURE_MAG_FILTER = GL2.GL_TEXTURE_MAG_FILTER;
    int GL_TEXTURE_MIN_FILTER = GL2.GL_TEXTURE_MIN_FILTER;
    int GL_TRIANGLES = GL2.GL_TRIANGLES;
    int GL_TRIANGLE_STRIP = GL2.GL_TRIANGLE_STRIP;
    int GL_UNSIGNED_BYTE = GL2.GL_UNSIGNED_BYTE;
    
    void glBegin(int mode);
    void glBindTexture(int target, int texture);
    void glClear(int mask);
    void glClearColor(float red, float green, float blue, float alpha);
    void glDepthFunc(int func);
    void glDisable(int cap);
    void glEnable(int cap);
    void glEnd();
    void glGenTextures(int n, int[] textures, int offset);
    void glGetIntegerv(int pname, int[] params, int offset);
    void glHint(int target, int mode);
    void glLightf(int light, int pname, float param);
    void glLightfv(int light, int pname, float[] params, int offset);
    void glLoadIdentity();
    void glMaterialf(int face, int pname, float param);
    void glMaterialfv(int face, int pname, float[] params, int offset);
    void glMatrixMode(int mode);
    void glNormal3fv(float[] v, int offset);
    void glPopAttrib();
    void glPopMatrix();
    void glPushAttrib(int mask);
    void glPushMatrix();
    void glRotatef(float angle, float x, float y, float z);
    void glScalef(float x, float y, float z);
    void glShadeModel(int mode);
    void glTexCoord2f(float s, float t);
    void glTexCoord2fv(float[] v, int offset);
    void glTexEnvf(int target, int pname, float param);
    void glTexParameteri(int target, int pname, int param);
    void glTranslatef(float x, float y, float z);
    void glVertex3f(float x, float y, float z);
    void glVertex3fv(float[] v, int offset);
    void glViewport(int x, int y, int width, int height);
}
