/*
 * Checks three parts of SimpleSceneGraph: its view registry, its per-frame key state and its
 * fixed-rate loop. Counting counts frames through processInput and updates through a leaf's
 * updateGeometricState; the gap between the two counts shows catch-up updates.
 */
package br.com.selbevo.simplescenegraph;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import org.junit.Test;

public class SimpleSceneGraphTest
{
    /**
     * An empty scene that counts the loop's calls; its third frame can be made slow.
     */
    static class Counting extends SimpleSceneGraph
    {
        /**
         * The counters are volatile because the loop thread writes them while the test thread
         * reads them.
         */
        volatile int inputs;
        volatile int updates;
        volatile long slowFrameMillis;
        
        Counting(JFrame frame)
        {
            super(frame);
            // This leaf's override only counts calls, which arrive each time the root's update
            // reaches it.
            root.addChildNode(new LeafNode() {
                public void updateGeometricState(float time, boolean initiator)
                {
                    updates++;
                }
            });
        }
        
        public void createScene()
        {
        }
        
        public void processInput()
        {
            inputs++;
            // The slow frame happens once, and the value is then cleared to 0.
            if (slowFrameMillis > 0)
            {
                try
                {
                    Thread.sleep(slowFrameMillis);
                }
                catch (InterruptedException e)
                {
                }
                slowFrameMillis = 0;
            }
        }
    }
    
    @Test
    public void viewsAreFoundByNameAndTheFirstRegisteredIsCurrent()
    {
        Counting graph = new Counting(new JFrame());
        View front = new View();
        View back = new View();
        graph.registerView("front", front);
        graph.registerView("back", back);
        // The first view registered becomes current.
        assertSame(front, graph.currentView);
        graph.setCurrentView("back");
        assertSame(back, graph.currentView);
        graph.unregisterView("front");
        // Removing a view that is not current leaves the current one alone.
        assertSame(back, graph.currentView);
        graph.unregisterView("back");
        // Removing the current view leaves no current view.
        assertNull(graph.currentView);
        graph.registerView("front", front);
        graph.setCurrentView("side");
        // An unknown name clears the current view rather than keeping the old one.
        assertNull(graph.currentView);
    }
    
    @Test
    public void keysAreDownForTheFrameAfterTheirPress()
    {
        SimpleSceneGraph.InputListener keys = new SimpleSceneGraph.InputListener();
        Canvas source = new Canvas();
        keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        // Key code 300 is pressed too, and the test expects no exception.
        keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, 300, 'x'));
        assertFalse(keys.getKey(KeyEvent.VK_A));
        keys.reset();
        // A press only shows after reset, which marks the start of the next frame.
        assertTrue(keys.getKey(KeyEvent.VK_A));
        keys.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        keys.reset();
        assertFalse(keys.getKey(KeyEvent.VK_A));
        
        // pressed and released within one frame
        keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_B, 'b'));
        keys.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_B, 'b'));
        keys.reset();
        // A key pressed and released within one frame is not down in the next.
        assertFalse(keys.getKey(KeyEvent.VK_B));
    }
    
    @Test
    public void theLoopKeepsItsRateAndCatchesUpOnSlowFrames() throws Exception
    {
        JFrame frame = new JFrame();
        frame.setPreferredSize(new Dimension(64, 64));
        Counting graph = new Counting(frame);
        // At 50 frames a second, the test allows 40 to 55 frames in the second it measures.
        graph.start(50);
        frame.setVisible(true);
        // Waits for the loop's first frame so the count starts from a running loop.
        while (graph.inputs == 0)
        {
            Thread.sleep(10);
        }
        int inputs = graph.inputs;
        Thread.sleep(1000);
        inputs = graph.inputs - inputs;
        assertTrue(inputs + " frames", inputs >= 40 && inputs <= 55);
        
        // a frame of 10 periods is made up by updates without input, at most 5 after each frame
        int extra = graph.updates - graph.inputs;
        // 200 milliseconds at 50 frames a second is 10 periods of 20 milliseconds.
        graph.slowFrameMillis = 200;
        Thread.sleep(500);
        assertTrue(graph.updates - graph.inputs - extra >= 8);
        
        // The loop is stopped and its thread joined before the frame is disposed.
        graph.isRunning = false;
        graph.thread.join();
        frame.dispose();
    }
}
