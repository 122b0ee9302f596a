package br.com.selbevo.simplescenegraph;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * A Renderer for tests that culls nothing and only records what it is handed to draw or register.
 */
final class Recorder
{
    static Renderer of(List<Object> handed)
    {
        return (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(), new Class<?>[] {Renderer.class}, (proxy, method, args) -> {
            if (method.getName().equals("cull"))
            {
                // Returning false for cull lets every node be drawn.
                return false;
            }
            // Every other call records only its first argument and returns null.
            handed.add(args[0]);
            return null;
        });
    }
}
