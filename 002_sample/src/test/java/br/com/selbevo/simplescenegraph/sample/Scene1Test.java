/*
 * Runs the sample program end to end through its window. It launches the program on the event
 * thread, finds the frame by its title, and sends key events straight to the frame's first key
 * listener. It then compares Robot captures of the content pane against fixed pixel positions and
 * colours. Every test shares the one running program, so each test undoes its own changes by
 * turning back, moving back, toggling twice or cycling the selection back to apple 0, and the next
 * test starts from the same picture.
 */
package br.com.selbevo.simplescenegraph.sample;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the program, feeds keys to the listener it gave its window and reads back the window.
 * The tests run in name order, so Esc, which ends the program's loop, comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Scene1Test
{
    /** Where the apples x = -3, -1, 1 show: the view looks along +z, so -x is on the right. */
    private static final int[] APPLE_X = {485, 375, 265};
    private static final int APPLE_Y = 240;
    /** The fork stands further off than the apples' front, so nearer the middle. */
    private static final int[] FORK_X = {478, 373, 267};
    private static final int FORK_Y = 170;
    /** The sky box sides seen from the "front" and from the "back" view. */
    private static final int BACK_SIDE = 0xdcdc78;
    private static final int FRONT_SIDE = 0x466ec8;
    
    /**
     * Stays null if no frame has the title, and start then fails when it reads the key listeners.
     */
    private static JFrame frame;
    /**
     * press calls this listener directly, so the window needs no keyboard focus.
     */
    private static KeyListener keys;
    
    @BeforeClass
    public static void start() throws Exception
    {
        // invokeAndWait returns only after main returns, so whatever main builds before then
        // exists when the frames are searched.
        SwingUtilities.invokeAndWait(() -> Scene1.main(new String[0]));
        // If more than one frame has the title, the last one found is used.
        for (Frame f : Frame.getFrames())
        {
            if ("TestSceneGraph".equals(f.getTitle()))
            {
                frame = (JFrame) f;
            }
        }
        keys = frame.getKeyListeners()[0];
        // Waits up to about ten seconds (100 tries of 100 ms) for the top-left pixel to show the
        // back side, that is, for the first picture to appear. A timeout does not fail here;
        // test1's checks then fail.
        for (int i = 0; i < 100 && pixel(capture(), 5, 5) != BACK_SIDE; i++)
        {
            Thread.sleep(100);
        }
    }
    
    @AfterClass
    public static void close() throws Exception
    {
        // This runs after test8 has caught the exit, so the frame is still there to dispose.
        SwingUtilities.invokeAndWait(frame::dispose);
    }
    
    private static BufferedImage capture() throws Exception
    {
        Component content = frame.getContentPane();
        // Captures only the content pane, so image coordinates match the 640 by 480 drawing area.
        // The window has to be on screen and uncovered.
        return new Robot().createScreenCapture(new Rectangle(content.getLocationOnScreen(), content.getSize()));
    }
    
    private static int pixel(BufferedImage image, int x, int y)
    {
        // Masking off the alpha byte lets the value compare with the 24-bit colour constants.
        return image.getRGB(x, y) & 0xffffff;
    }
    
    private static void press(int keyCode) throws InterruptedException
    {
        // The 50 ms hold and the 150 ms pause give the program time to act on the key and redraw
        // before the next capture.
        keys.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(50);
        keys.keyReleased(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(150);
    }
    
    /**
     * Compares full ARGB values in columns fromX up to but not including toX, over every row. Both
     * images must be at least that large.
     */
    private static int differingPixels(BufferedImage a, BufferedImage b, int fromX, int toX)
    {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++)
        {
            for (int x = fromX; x < toX; x++)
            {
                count += a.getRGB(x, y) == b.getRGB(x, y) ? 0 : 1;
            }
        }
        return count;
    }
    
    private static void assertForkOver(int apple) throws Exception
    {
        BufferedImage image = capture();
        for (int i = 0; i < FORK_X.length; i++)
        {
            // The fork counts as over apple i when its pixel is not the sky colour. Passing -1
            // requires all three fork positions to show the sky.
            assertEquals("fork over apple " + i, i == apple, pixel(image, FORK_X[i], FORK_Y) != BACK_SIDE);
        }
    }
    
    private static boolean isRed(int rgb)
    {
        // Blue is not checked. Because pixel masks off alpha, rgb >> 16 is just the red byte:
        // 0xc83020 gives red 0xc8 = 200 > 150 and green 0x30 = 48 < 100, so it counts as red.
        return (rgb >> 16) > 150 && ((rgb >> 8) & 0xff) < 100;
    }
    
    @Test
    public void test1StartShowsThreeApplesTheForkAndTheSkyBox() throws Exception
    {
        // The fixed pixel positions above rely on this 640 by 480 size.
        assertEquals(640, frame.getContentPane().getWidth());
        assertEquals(480, frame.getContentPane().getHeight());
        BufferedImage image = capture();
        assertEquals(BACK_SIDE, pixel(image, 5, 5));
        // Both opposite corners show the back side, so the sky box fills the view behind the
        // scene.
        assertEquals(BACK_SIDE, pixel(image, 634, 474));
        for (int x : APPLE_X)
        {
            assertTrue(Integer.toHexString(pixel(image, x, APPLE_Y)), isRed(pixel(image, x, APPLE_Y)));
        }
        assertForkOver(0);
    }
    
    @Test
    public void test2ArrowKeysTurnTheSelectedApple() throws Exception
    {
        for (int[] turn : new int[][] {{KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT}, {KeyEvent.VK_UP, KeyEvent.VK_DOWN}})
        {
            BufferedImage before = capture();
            press(turn[0]);
            BufferedImage after = capture();
            // Turning apple 0, at about x 485, must change columns 430 to 539 and leave everything
            // left of 430 unchanged. The opposite key then turns it back.
            assertTrue(differingPixels(before, after, 430, 540) > 0);
            assertEquals(0, differingPixels(before, after, 0, 430));
            press(turn[1]);
        }
    }
    
    @Test
    public void test3EnterSelectsTheNextNodeAndTheForkFollows() throws Exception
    {
        // Five presses come back to apple 0, so the tests after this one start with the same
        // selection.
        press(KeyEvent.VK_ENTER);
        assertForkOver(1);
        press(KeyEvent.VK_ENTER);
        assertForkOver(2);
        // the world group, then the light: no fork
        press(KeyEvent.VK_ENTER);
        assertForkOver(-1);
        press(KeyEvent.VK_ENTER);
        assertForkOver(-1);
        press(KeyEvent.VK_ENTER);
        assertForkOver(0);
    }
    
    @Test
    public void test4NumpadKeysSwitchViews() throws Exception
    {
        // Each view is recognised by the sky-box side at the top-left corner. Ending on NUMPAD8
        // brings back the starting view.
        press(KeyEvent.VK_NUMPAD2);
        assertEquals(FRONT_SIDE, pixel(capture(), 5, 5));
        press(KeyEvent.VK_NUMPAD8);
        assertEquals(BACK_SIDE, pixel(capture(), 5, 5));
    }
    
    @Test
    public void test5WsadMoveTheView() throws Exception
    {
        for (int[] move : new int[][] {{KeyEvent.VK_W, KeyEvent.VK_S}, {KeyEvent.VK_A, KeyEvent.VK_D}})
        {
            BufferedImage before = capture();
            press(move[0]);
            // Each move must change the picture, and the opposite key must restore every pixel
            // exactly.
            assertTrue(differingPixels(before, capture(), 0, 640) > 0);
            press(move[1]);
            assertEquals(0, differingPixels(before, capture(), 0, 640));
        }
    }
    
    @Test
    public void test6BShowsAndHidesBoundingSpheres() throws Exception
    {
        BufferedImage before = capture();
        press(KeyEvent.VK_B);
        assertTrue(differingPixels(before, capture(), 0, 640) > 0);
        press(KeyEvent.VK_B);
        assertEquals(0, differingPixels(before, capture(), 0, 640));
    }
    
    @Test
    public void test7TTurnsTheApplesTexturesOffAndOn() throws Exception
    {
        press(KeyEvent.VK_T);
        // With textures off, apple 0's pixel must fail the red test.
        int plain = pixel(capture(), APPLE_X[0], APPLE_Y);
        assertFalse(Integer.toHexString(plain), isRed(plain));
        press(KeyEvent.VK_T);
        assertTrue(isRed(pixel(capture(), APPLE_X[0], APPLE_Y)));
    }
    
    @Test
    public void test8EscapeQuits() throws Exception
    {
        // The anonymous class cannot assign a local variable but can write into this one-element
        // array.
        int[] status = {-1};
        // checkPermission allows everything, so only the exit is caught: checkExit records the
        // code and throws, which stops the JVM from ending.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission)
            {
            }
            
            public void checkExit(int code)
            {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try
        {
            press(KeyEvent.VK_ESCAPE);
        }
        finally
        {
            // Clearing the manager in finally lets close and the test runner carry on without the
            // exit being blocked.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }
}
