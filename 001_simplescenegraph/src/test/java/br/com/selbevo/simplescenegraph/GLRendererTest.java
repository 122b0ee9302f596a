/*
 * Opens a 200 by 200 Swing window, registers a GLRenderer with it, and draws small scenes under
 * one root GroupNode through a View set 10 units back. It then captures the canvas with Robot and
 * checks the colours of chosen pixels. Each test builds its scene with add and light, then calls
 * render. Images are written as 4 by 4 BMP files in a temporary folder. A real display is needed.
 */
package br.com.selbevo.simplescenegraph;

import static org.junit.Assert.*;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Draws into a real window on the display and reads back what is on screen.
 */
public class GLRendererTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    /**
     * JUnit creates a new instance for each test, so each test gets a new window, renderer, scene
     * root and view.
     */
    private JFrame frame = new JFrame();
    private GLRenderer renderer = new GLRenderer();
    private GroupNode root = new GroupNode();
    private View view = new View();
    
    @Before
    public void openWindow() throws Exception
    {
        frame.setPreferredSize(new Dimension(200, 200));
        // Registering the renderer and showing the frame are done on the event dispatch thread, as
        // Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            renderer.register(frame);
            frame.setVisible(true);
        });
        // the canvas has reported its size once the events of showing it are handled
        SwingUtilities.invokeAndWait(() -> {});
        // init runs only after the canvas is shown and sized.
        renderer.init();
        view.setFov(45f);
        view.setNear(1f);
        view.setFar(1000f);
        view.translate(0, 0, -10);
    }
    
    @After
    public void closeWindow() throws Exception
    {
        // The renderer is destroyed before its window is disposed.
        renderer.destroy();
        SwingUtilities.invokeAndWait(frame::dispose);
    }
    
    /**
     * Lights and textures the renderer first meets in a frame take effect from the next one, so
     * the picture is of the second frame.
     */
    private BufferedImage render() throws AWTException
    {
        root.updateGeometricState(0f, true);
        renderer.render(view, root);
        renderer.render(view, root);
        // Takes the canvas as the first child of the content pane's first component, where
        // register is expected to have put it.
        Component canvas = ((Container) frame.getContentPane().getComponent(0)).getComponent(0);
        return new Robot().createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
    }
    
    private LeafNode add(SceneObject object, float x, float y, float z)
    {
        LeafNode leaf = new LeafNode();
        leaf.attachSceneObject(object);
        leaf.translate(x, y, z);
        root.addChildNode(leaf);
        return leaf;
    }
    
    private PointLight light(float x, float y, float z)
    {
        PointLight light = new PointLight();
        light.setDirection(new Vector3f(0, 0, 1));
        // Attenuation factors of 1, 0, 0 give a constant divisor of 1, so the light does not fade
        // with distance.
        light.setAttenuationFactors(new float[] {1f, 0f, 0f});
        add(light, x, y, z);
        return light;
    }
    
    private String image(String name, int rgb) throws IOException
    {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++)
        {
            // i % 4 and i / 4 walk all 16 pixels as column and row.
            image.setRGB(i % 4, i / 4, rgb);
        }
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image, "bmp", file);
        return file.getPath();
    }
    
    private static int differingPixels(BufferedImage a, BufferedImage b)
    {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++)
        {
            for (int x = 0; x < a.getWidth(); x++)
            {
                // Counts the pixels whose RGB values differ, alpha included.
                count += a.getRGB(x, y) == b.getRGB(x, y) ? 0 : 1;
            }
        }
        return count;
    }
    
    private static int red(int rgb)
    {
        return (rgb >> 16) & 0xff;
    }
    
    private static int green(int rgb)
    {
        return (rgb >> 8) & 0xff;
    }
    
    @Test
    public void drawsTheSkyBoxBehindTheSceneAndBoundingSpheresWhenAsked() throws Exception
    {
        // Each face gets one solid colour, so a pixel's colour shows which face is seen.
        renderer.createSkyBox(image("up.bmp", 0x0000ff), image("lt.bmp", 0x00ff00), image("dn.bmp", 0xff0000),
                image("rt.bmp", 0xffff00), image("ft.bmp", 0x00ffff), image("bk.bmp", 0xff00ff), 300f);
        light(0, 0, -20);
        add(new TestCube(), 0, 0, 0);
        
        BufferedImage plain = render();
        // looking along +z, the back side fills the corners and the cube covers the middle
        assertEquals(0xff00ff, plain.getRGB(5, 5) & 0xffffff);
        // The centre pixel must show something other than the back face, which is the cube.
        assertNotEquals(0xff00ff, plain.getRGB(100, 100) & 0xffffff);
        
        renderer.dbgDrawBoundingVolumes(true);
        assertTrue(differingPixels(plain, render()) > 0);
        renderer.dbgDrawBoundingVolumes(false);
        // Switching the debug drawing off must bring back exactly the plain picture.
        assertEquals(0, differingPixels(plain, render()));
    }
    
    @Test
    public void drawsTheTestCubeWithItsMaterial() throws Exception
    {
        light(0, 0, -20);
        TestCube cube = new TestCube();
        add(cube, 0, 0, 0);
        
        int grey = render().getRGB(100, 100);
        // getDiffuse returns the material's own colour object, so changing it changes the next
        // frame.
        cube.getMaterial().getDiffuse().setGreen(0f);
        int magenta = render().getRGB(100, 100);
        assertTrue(Integer.toHexString(grey), green(grey) > 100);
        assertEquals(red(grey), red(magenta));
        // Only green changes; red is the same as before.
        assertTrue(Integer.toHexString(magenta), green(magenta) < 30);
        // the background stays clear
        assertEquals(0, render().getRGB(5, 5) & 0xffffff);
    }
    
    @Test
    public void pointLightColourAttenuationAndSpotReachTheGlLight() throws Exception
    {
        PointLight light = light(-2, 0, -10);
        add(new TestCube(), -2, 0, 0);
        add(new TestCube(), 2, 0, 0);
        light.setComponents(new Color4f[] {new Color4f(0f, 0f, 0f, 1f), new Color4f(1f, 0f, 0f, 1f), new Color4f(0f, 0f, 0f, 1f)});
        // A constant attenuation of 4 divides the light by 4, so even a fully lit red is at most
        // about 64 of 255. The test expects a value from 20 to 60.
        light.setAttenuationFactors(new float[] {4f, 0f, 0f});
        light.setCutoff(15f);
        
        BufferedImage image = render();
        // world x = -2 is on the right of a view looking along +z
        int lit = image.getRGB(148, 100);
        // The cube at x = 2 lies atan(4 / 10), about 22 degrees, off the spot's axis, which is
        // outside the 15 degree cutoff.
        int outside = image.getRGB(52, 100);
        assertTrue(Integer.toHexString(lit), red(lit) > 20 && red(lit) < 60 && green(lit) < 20);
        assertTrue(Integer.toHexString(outside), red(outside) < 20);
    }
    
    @Test
    public void uploadsAndBindsTheTexturesOfLoadedModels() throws Exception
    {
        File mtl = folder.newFile("quad.mtl");
        // The material is white with a green texture, and the quad at z = -1 faces the view.
        Files.writeString(mtl.toPath(), "newmtl quad\nKd 1 1 1\nmap_Kd " + image("green.bmp", 0x00c000) + "\n");
        File obj = folder.newFile("quad.obj");
        Files.writeString(obj.toPath(), "mtllib " + mtl.getPath() + "\nusemtl quad\n"
                + "v -2 -2 -1\nv 2 -2 -1\nv 2 2 -1\nv -2 2 -1\nvt 0 0\nvn 0 0 -1\nf 1/1/1 2/1/1 3/1/1 4/1/1\n");
        OBJModel model = new OBJModel();
        model.load(obj.getPath());
        light(0, 0, -20);
        add(model, 0, 0, 0);
        
        int textured = render().getRGB(100, 100);
        // The texture is applied over the white diffuse colour, so the pixel comes out green.
        assertTrue(Integer.toHexString(textured), red(textured) < 30 && green(textured) > 100);
        model.enableTexture(false);
        int plain = render().getRGB(100, 100);
        // Once the texture is off, the white material shows, so red is high.
        assertTrue(Integer.toHexString(plain), red(plain) > 100);
    }
    
    @Test
    public void aSkyBoxImageThatCannotBeReadFails()
    {
        try
        {
            renderer.createSkyBox("no/up.bmp", "no/lt.bmp", "no/dn.bmp", "no/rt.bmp", "no/ft.bmp", "no/bk.bmp", 300f);
            fail();
        }
        catch (RuntimeException e)
        {
            // Missing image files must surface as a RuntimeException whose cause is the
            // IOException.
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
