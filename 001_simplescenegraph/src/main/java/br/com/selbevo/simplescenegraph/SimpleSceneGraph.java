/*
 * Runs a fixed-rate loop on its own thread that reads input, updates the scene tree and renders it
 * through the current view. A subclass supplies createScene and processInput. start sets the frame
 * period, creates and registers the renderer, builds the scene and then starts the thread. run
 * initialises the renderer, loops while isRunning holds and destroys the renderer on exit. Key
 * events arrive on the window's event thread and reach the loop through InputListener, which is
 * reset once per frame.
 */
package br.com.selbevo.simplescenegraph;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JFrame;

public abstract class SimpleSceneGraph implements Runnable
{
    /**
     * After this many frames in a row without sleeping, the loop yields once so that other threads
     * can run.
     */
    private static final int NO_DELAYS_PER_YIELD = 16;
    /**
     * Upper bound on the render-free updates run in one frame while catching up.
     */
    private static int MAX_RENDER_SKIPS = 5;
    
    /**
     * Collects key events between frames, and reset turns them into the state getKey reports. A
     * key counts as down for the next frame only if it was pressed and not released since the
     * previous reset, so a press and release within one frame is not seen.
     */
    public static class InputListener implements KeyListener
    {
        static final int KEY_BUFFER_SIZE = 256;
        
        private boolean[] keyBuffer;
        private boolean[] keyPressedBuffer;
        private boolean[] keyReleasedBuffer;
        
        public InputListener()
        {
            this.keyBuffer = new boolean[KEY_BUFFER_SIZE];
            this.keyPressedBuffer = new boolean[KEY_BUFFER_SIZE];
            this.keyReleasedBuffer = new boolean[KEY_BUFFER_SIZE];
        }
        
        @Override
        public synchronized void keyPressed(KeyEvent e)
        {
            // Key codes of 256 or more are ignored. getKey does no such check, so its caller must
            // pass a code below 256.
            if (e.getKeyCode() < KEY_BUFFER_SIZE)
            {
                this.keyPressedBuffer[e.getKeyCode()] = true;
            }
        }
        
        @Override
        public synchronized void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() < KEY_BUFFER_SIZE)
            {
                this.keyReleasedBuffer[e.getKeyCode()] = true;
            }
        }
        
        @Override
        public void keyTyped(KeyEvent e)
        {
        }
        
        public synchronized void reset()
        {
            for (int i=0; i<KEY_BUFFER_SIZE; i++)
            {
                this.keyBuffer[i] = this.keyPressedBuffer[i] && !this.keyReleasedBuffer[i];
                this.keyPressedBuffer[i] = false;
                this.keyReleasedBuffer[i] = false;
            }
        }
        
        public boolean getKey(int keyCode)
        {
            return this.keyBuffer[keyCode];
        }
    }
    
    protected JFrame frame;
    protected long period;
    protected InputListener inputListener;
    protected Renderer renderer;
    protected GroupNode root;
    
    protected Thread thread;
    protected Hashtable<String, View> viewMap;
    protected View currentView;
    
    protected volatile boolean isRunning;
    
    public SimpleSceneGraph(JFrame frame)
    {
        this.renderer = null;
        this.thread = null;
        this.viewMap = new Hashtable<String, View>();
        this.currentView = null;
        
        this.isRunning = false;
        
        this.frame = frame;
        
        this.inputListener = new InputListener();
        this.frame.addKeyListener(this.inputListener);
        
        this.root = new GroupNode();
    }
    
    public final void start(int fps)
    {
        // The period is in nanoseconds: 60 fps gives 1000000000 / 60 = 16666666 ns. fps must not
        // be zero.
        this.period = 1000000000L / fps;
        this.renderer = new GLRenderer();
        this.renderer.register(this.frame);
        this.createScene();
        this.thread = new Thread(this);
        this.thread.start();
    }
    
    public abstract void createScene();
    
    public abstract void processInput();
    
    @Override
    public final void run()
    {
        long overSleepTime = 0L;
        long excess = 0L;
        int noDelays = 0;
        
        this.renderer.init();
        
        this.isRunning = true;
        long afterTime;
        long timeDiff;
        long sleepTime;
        for (long beforeTime=System.nanoTime(); this.isRunning;)
        {
            this.processInput();
            this.update();
            if (this.currentView != null)
            {
                this.renderer.render(this.currentView, this.root);
            }
            // Reset after rendering, so processInput in the next frame sees the events that
            // arrived during this one.
            this.inputListener.reset();
            
            afterTime = System.nanoTime();
            timeDiff = afterTime - beforeTime;
            // Time left in the frame, minus the amount the previous sleep overshot. With a period
            // of 16666666 ns, 10 ms of work and a 1 ms overshoot, sleepTime is 5666666 ns, and the
            // sleep below lasts 5 ms because the division truncates.
            sleepTime = period - timeDiff - overSleepTime;
            if (sleepTime > 0L)
            {
                try
                {
                    Thread.sleep(sleepTime / 1000000L);
                }
                catch (InterruptedException e)
                {
                }
                overSleepTime = System.nanoTime() - afterTime - sleepTime;
            }
            else
            {
                // A late frame skips sleeping and adds its overrun to excess.
                excess -= sleepTime;
                overSleepTime = 0L;
                noDelays++;
                if (noDelays >= NO_DELAYS_PER_YIELD)
                {
                    Thread.yield();
                    noDelays = 0;
                }
            }
            beforeTime = System.nanoTime();
            // catch up on lost frames by updating without rendering
            for (int skips=0; excess > period && skips<MAX_RENDER_SKIPS; skips++)
            {
                // Each catch-up update uses up one period of excess. At most MAX_RENDER_SKIPS run
                // per frame, and the rest carries over to later frames.
                excess -= this.period;
                this.update();
            }
        }
        this.renderer.destroy();
    }
    
    public final void update()
    {
        this.root.updateGeometricState(0f, true);
    }
    
    /**
     * The first registered view becomes current, so rendering starts without a call to
     * setCurrentView.
     */
    public void registerView(String name, View view)
    {
        this.viewMap.put(name, view);
        if (this.currentView == null)
        {
            this.currentView = view;
        }
    }
    
    public void unregisterView(String name)
    {
        View removedView = this.viewMap.remove(name);
        // Removing the current view leaves none, and rendering is skipped until another view is
        // set.
        if ((removedView != null) && removedView.equals(this.currentView))
        {
            this.currentView = null;
        }
    }
    
    public void setCurrentView(String name)
    {
        // An unknown name sets the current view to null, which also stops rendering.
        this.currentView = this.viewMap.get(name);
    }
    
    public GroupNode getRoot()
    {
        return this.root;
    }
}
