package br.com.selbevo.simplescenegraph;

import java.nio.ByteBuffer;

/**
 * An image as RGB bytes, bottom row first, as OpenGL reads texture rows. Each row starts on a
 * multiple of 4 bytes, OpenGL's default unpack alignment.
 */
public class Texture
{
    /** Set once a renderer has uploaded the image. */
    boolean registered = false;
    private int width;
    private int height;
    private ByteBuffer pixels;
    
    /**
     * Package-private, so only this package builds textures. The buffer is kept as given, so its
     * layout must match the width and height.
     */
    Texture(int width, int height, ByteBuffer pixels)
    {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }
    
    public int getWidth()
    {
        return this.width;
    }
    
    public int getHeight()
    {
        return this.height;
    }
    
    public ByteBuffer getPixels()
    {
        return this.pixels;
    }
}
