/*
 * Checks that TextureReader turns BMP and PNG files into a Texture whose pixel buffer holds packed
 * RGB rows, bottom row first, and that a missing path or a file that is not an image ends in an
 * IOException. It also checks that ResourceRetriever opens entries on the class path.
 */
package br.com.selbevo.simplescenegraph;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextureReaderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    @Test
    public void imagesBecomeRgbRowsFromTheBottomUp() throws IOException
    {
        // Four different colours make both the row order and the byte order inside each pixel
        // visible in the output.
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x102030);
        image.setRGB(1, 0, 0x405060);
        image.setRGB(0, 1, 0x708090);
        image.setRGB(1, 1, 0xa0b0c0);
        for (String format : new String[] {"bmp", "png"})
        {
            File file = folder.newFile("image." + format);
            ImageIO.write(image, format, file);
            Texture texture = TextureReader.readTexture(file.getPath());
            assertEquals(2, texture.getWidth());
            assertEquals(2, texture.getHeight());
            // Two pixels of three bytes give six bytes per row, padded to eight, so 16 bytes in
            // all, with image row 1 ahead of row 0. duplicate() reads through its own position, so
            // the texture's buffer keeps its position.
            byte[] pixels = new byte[texture.getPixels().remaining()];
            texture.getPixels().duplicate().get(pixels);
            // each row padded to 4 bytes
            assertArrayEquals(new byte[] {0x70, (byte) 0x80, (byte) 0x90, (byte) 0xa0, (byte) 0xb0, (byte) 0xc0, 0, 0,
                    0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0, 0}, pixels);
        }
    }
    
    @Test
    public void resourcesComeFromTheClassPathElseFromFiles() throws IOException
    {
        try (InputStream stream = ResourceRetriever.getResourceAsStream("br/com/selbevo/simplescenegraph/Texture.class"))
        {
            // Every class file starts with the byte 0xca, so reading it shows that the class-path
            // entry was opened.
            assertEquals(0xca, stream.read());
        }
        try
        {
            TextureReader.readTexture("no/such/image.bmp");
            fail();
        }
        catch (IOException e)
        {
            // The message has to name the path that was asked for.
            assertTrue(e.getMessage(), e.getMessage().contains("no/such/image.bmp"));
        }
        File text = folder.newFile("text.bmp");
        // The file has a .bmp name but holds text, so a matching extension alone must not be
        // enough to read it.
        Files.writeString(text.toPath(), "not an image");
        try
        {
            TextureReader.readTexture(text.getPath());
            fail();
        }
        catch (IOException expected)
        {
        }
    }
}
