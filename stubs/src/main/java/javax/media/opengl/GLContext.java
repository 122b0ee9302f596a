/*
 * Stand-in for JOGL 1.1.1's javax.media.opengl.GLContext, not the real library: passes each call
 * on to a JOGL 2.6.0 context.
 */
package javax.media.opengl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.jogamp.opengl.GL2;

public class GLContext
{
    public static final int CONTEXT_NOT_CURRENT = com.jogamp.opengl.GLContext.CONTEXT_NOT_CURRENT;
    
    final com.jogamp.opengl.GLContext context;
    
    GLContext(com.jogamp.opengl.GLContext context)
    {
        this.context = context;
    }
    
    public int makeCurrent()
    {
        return this.context.makeCurrent();
    }
    
    public void release()
    {
        this.context.release();
    }
    
    /**
     * Each method of GL goes to the GL2 method of the same name and parameters, looked up once.
     */
    public GL getGL()
    {
        final GL2 gl = this.context.getGL().getGL2();
        final Map<Method, Method> targets = new HashMap<Method, Method>();
        return (GL) Proxy.newProxyInstance(GL.class.getClassLoader(), new Class<?>[] {GL.class}, (proxy, method, args) -> {
            Method target = targets.get(method);
            if (target == null)
            {
                target = GL2.class.getMethod(method.getName(), method.getParameterTypes());
                targets.put(method, target);
            }
            try
            {
                return target.invoke(gl, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
        });
    }
    
    public void destroy()
    {
        this.context.destroy();
    }
}
