/*
 * Turns an image file into a Texture. The file is found through ResourceRetriever and decoded with
 * ImageIO, and its pixels are copied into a direct buffer as RGB bytes, bottom row first. Each row
 * is padded to a multiple of four bytes.
 */
package br.com.selbevo.simplescenegraph;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Reads images into textures.
 */
public class TextureReader
{
    /**
     * Reads any image javax.imageio reads, BMP included, found as ResourceRetriever finds it.
     */
    public static Texture readTexture(String fileName) throws IOException
    {
        BufferedImage image;
        try (InputStream stream = ResourceRetriever.getResourceAsStream(fileName))
        {
            image = ImageIO.read(stream);
        }
        // ImageIO.read returns null when no installed reader accepts the stream, so that case
        // becomes an IOException naming the file.
        if (image == null)
        {
            throw new IOException("Not a readable image: " + fileName);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Rounds three bytes per pixel up to a multiple of 4. For width 5: 15 bytes, then (15 + 3)
        // & ~3 = 16.
        int rowLength = (width * 3 + 3) & ~3;
        ByteBuffer pixels = ByteBuffer.allocateDirect(rowLength * height);
        // Each row starts at y * rowLength, so the bytes after a short row are skipped as padding.
        for (int y = 0; y < height; y++)
        {
            // the image's last row goes first
            pixels.position(y * rowLength);
            for (int x = 0; x < width; x++)
            {
                int rgb = image.getRGB(x, height - 1 - y);
                // getRGB packs pixels as ARGB; the byte casts keep bits 16 to 23, 8 to 15 and 0 to
                // 7, which are red, green and blue, and drop alpha.
                pixels.put((byte) (rgb >> 16)).put((byte) (rgb >> 8)).put((byte) rgb);
            }
        }
        // Puts the position back to zero so the renderer reads from the first byte.
        pixels.rewind();
        return new Texture(width, height, pixels);
    }
}
