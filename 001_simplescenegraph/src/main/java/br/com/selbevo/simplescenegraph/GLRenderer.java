package br.com.selbevo.simplescenegraph;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.media.opengl.AWTGraphicsConfiguration;
import javax.media.opengl.AWTGraphicsDevice;
import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class represents an OpenGL renderer.
 */
public class GLRenderer implements Renderer
{
	/** Width, in pixels, of the viewport. */
	private int viewportWidth = 0;
	/** Height, in pixels, of the viewport. */
	private int viewportHeight = 0;
	/** The OpenGL canvas to draw onto. */
	private GLCanvas canvas = null;
	/** The OpenGL capabilities of this rendering context. */
	private GLCapabilities capabilities = null;
	/** The GLDrawable of the canvas. */
	private GLDrawable surface = null;
	/** The OpenGL context being used. */
	private GLContext context = null;
	/** The OpenGL instance. */
	private GL gl = null;
	/** The OpenGL Utilities instance. */
	private GLU glu = null;
	/** The current View being used. */
	private View currentView = null;
	/** Whether all lights from GL_LIGHT0 up to the cap have been used at some point. */
	private boolean enabledAllLights = false;
	/** The OpenGL lights index cap (the highest light being support by the hardware). */
	private int lightIndexCap = 0;
	/** The current OpenGL light index. */
	private int currentLight = 0;
	/** Set of all new textures. */
	private HashSet<Texture> texturesToAllocate = new HashSet<Texture>();
	/** Maps lights being used to light numbers. */
	private HashMap<PointLight, Integer> lightNumberMap = new HashMap<PointLight, Integer>();
	/** Maps textures being used to texture numbers. */
	private HashMap<Texture, Integer> textureNumberMap = new HashMap<Texture, Integer>();
	/** Description of the skybox being used. */
	private SkyBox skyBox = null;
	/** Determines whether to draw the bounding volumes of objects and nodes or not. */
	private boolean drawBoundingVolumes = false;
	
	/**
	 * The rendering surface to be used by the renderer.
	 */
	class GLCanvas extends Canvas
	{
		/**
		 * The canvas is not meant to be serialized; the constant only satisfies the serializable
		 * contract of the AWT component.
		 */
		private static final long serialVersionUID = 1L;
		/** Determines whether this renderer has been resized and new View parameters are needed. */
		volatile boolean isResized = true;
		
		/**
		 * Creates a new surface with the given configuration.
		 * @param configuration the surface configuration
		 */
		GLCanvas( GraphicsConfiguration configuration )
		{
			super(configuration);
		}
		
		/* #inherit */
		public void addNotify()
		{
			super.addNotify();
			// The drawable can only be realized once the native peer exists, which addNotify
			// creates.
			surface.setRealized(true);
		}
		
		/**
		 * Changes the size of the surface.
		 * @param w new width in pixels
		 * @param h new height in pixels
		 */
		public void reshape( int w, int h )
		{
			viewportWidth = w;
			// prevent division by zero
			viewportHeight = h == 0 ? 1 : h;
			// Set last, so a render that sees it also sees the new size.
			isResized = true;
		}
		
		/* no background update */
		public void update( Graphics g ) {}
		public void paint( Graphics g ) {}
	}
	
	/* #inherit */
	public void register( JFrame frame )
	{
		// add the canvas to the frame
		JPanel panel = new JPanel();
		
		// look for compatible surface
		capabilities = new GLCapabilities();
		// The device and configuration are picked to match the requested GL capabilities; a null
		// result leaves AWT to use its default configuration.
		AWTGraphicsDevice device = new AWTGraphicsDevice(null);
		AWTGraphicsConfiguration awtConfiguration = (AWTGraphicsConfiguration) GLDrawableFactory.getFactory().chooseGraphicsConfiguration(capabilities, null, device);
		GraphicsConfiguration configuration = null;
		if( awtConfiguration != null ) {
			configuration = awtConfiguration.getGraphicsConfiguration();
		}
		
		// create the surface
		canvas = new GLCanvas(configuration);
		surface = GLDrawableFactory.getFactory().getGLDrawable(canvas, capabilities, null);
		// The context is created here but is only made current inside init and render.
		context = surface.createContext(null);
		
		// add the surface to the frame
		panel.setPreferredSize(frame.getPreferredSize());
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		panel.add(canvas, BorderLayout.CENTER);
		// Resizes only record the new size; the viewport is updated on the next render, on the
		// thread that owns the context.
		panel.addComponentListener(new ComponentAdapter() {
			public void componentResized( ComponentEvent evt ) {
				Dimension size = evt.getComponent().getSize();
				canvas.reshape(size.width, size.height);
			}
		});
		frame.getContentPane().add(panel);
		// The canvas does not take focus, so key events go to the frame.
		canvas.setFocusable(false);
		frame.pack();
	}
	
	/* #inherit */
	public void init()
	{
		// make current
		makeContextCurrent();
		
		// create the using the current context
		gl = context.getGL();
		glu = new GLU();
		
		// set the view
		resizeView();
		
		// basic initialization
		gl.glClearColor(0, 0, 0, 0);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glDepthFunc(GL.GL_LEQUAL);
		gl.glEnable(GL.GL_NORMALIZE);
		gl.glShadeModel(GL.GL_SMOOTH);
		gl.glEnable(GL.GL_LIGHTING);
		
		// query light slots available
		int[] lightSlots = new int[ 1 ];
		gl.glGetIntegerv( GL.GL_MAX_LIGHTS, lightSlots, 0 );
		currentLight = GL.GL_LIGHT0;
		// Light numbers are consecutive GL enum values, so the cap is GL_LIGHT0 plus the number of
		// lights the hardware reports.
		lightIndexCap = currentLight + lightSlots[ 0 ];
		enabledAllLights = false;
		
		// textures
		gl.glEnable(GL.GL_TEXTURE_2D);
		gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST); //Really Nice Perspective Calculations
		
		// release context
		context.release();
	}
	
	/**
	 * Changes the size of the viewport to the current size.
	 */
	private void resizeView()
	{
		gl.glViewport(0, 0, viewportWidth, viewportHeight);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		// Before the first render there is no view, so the projection is left as identity.
		if( currentView != null )
			glu.gluPerspective(
					currentView.getFov(),
					getViewportAspect(),
					currentView.getNear(),
					currentView.getFar());
	}
	
	/**
	 * Gets the aspect ratio of the viewport.
	 * @return the aspect ratio
	 */
	private float getViewportAspect()
	{
		// The height is kept at least 1 by reshape, so this never divides by zero.
		return ((float)viewportWidth) / viewportHeight;
	}
	
	/* #inherit */
	public void render( View view, GroupNode root )
	{
		// make current
		makeContextCurrent();
		
		// update configuration if needed
		currentView = view;
		// The projection depends on the view and the aspect, so it is rebuilt only after a resize.
		// Cleared before the size is read, so a resize that arrives meanwhile is kept for the next
		// frame.
		if( canvas.isResized ) {
			canvas.isResized = false;
			resizeView();
		}
		
		// clear
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		// initialize modelview
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		// register new textures
		allocateTextures();
		
		Vector3f position = currentView.getPosition();
		Vector3f frontDirection = new Vector3f(Vector3f.Z_AXIS);
		// The up direction is the second column of the view orientation; the front is the Z axis
		// rotated by that orientation.
		Vector3f upDirection = currentView.getOrientation().getColumn(1);
		currentView.getOrientation().multiplyOther(frontDirection);
		
		// render the world
		gl.glPushMatrix();
			gl.glTranslatef(position.x, position.y, position.z);
			glu.gluLookAt(
					frontDirection.x, frontDirection.y, frontDirection.z,
					0.0, 0.0, 0.0,
					upDirection.x, upDirection.y, upDirection.z);
			
			// The sky box is drawn before the scene with depth testing off, so scene geometry
			// always covers it.
			renderSkyBox();
			
			root.onDraw(this);
		gl.glPopMatrix();
		
		surface.swapBuffers();
		
		// release context
		context.release();
	}
	
	/**
	 * Renders the sky box. Observer must be located at <code>(0, 0, 0)</code> and oriented to <code>Vector3f.Z_AXIS</code>.
	 */
	private void renderSkyBox()
	{
		if( skyBox != null ) {
			gl.glPushMatrix();
			
			// world at observer position
			Vector3f position = currentView.getPosition();
			gl.glTranslatef(position.x, position.y, position.z);
			
			// Lighting and depth state are saved so the sky box changes do not leak into the
			// scene.
			gl.glPushAttrib( GL.GL_LIGHTING_BIT | GL.GL_DEPTH_BUFFER_BIT );
			
			gl.glDisable( GL.GL_DEPTH_TEST );
			// REPLACE shows the texture colors unlit; the mode is set back to MODULATE after the
			// faces are drawn.
			gl.glTexEnvf( GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE, GL.GL_REPLACE );
			
			// top side
			bindTexture(skyBox.top);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( -skyBox.size, skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( skyBox.size, skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( skyBox.size, skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( -skyBox.size, skyBox.size, skyBox.size );
			gl.glEnd();
			
			// bottom side
			bindTexture(skyBox.bottom);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( skyBox.size, -skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( skyBox.size, -skyBox.size, skyBox.size );
			gl.glEnd();
			
			// front side
			bindTexture(skyBox.front);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( skyBox.size, -skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( skyBox.size, skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( -skyBox.size, skyBox.size, -skyBox.size );
			gl.glEnd();
			
			// back side
			bindTexture(skyBox.back);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( skyBox.size, -skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( -skyBox.size, skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( skyBox.size, skyBox.size, skyBox.size );
			gl.glEnd();
			
			// right side
			bindTexture(skyBox.right);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( skyBox.size, -skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( skyBox.size, skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( skyBox.size, skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( skyBox.size, -skyBox.size, -skyBox.size );
			gl.glEnd();
			
			// left side
			bindTexture(skyBox.left);
			gl.glBegin( GL.GL_QUADS );
				gl.glTexCoord2f( 1, 0 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 1, 1 );
				gl.glVertex3f( -skyBox.size, skyBox.size, -skyBox.size );
				
				gl.glTexCoord2f( 0, 1 );
				gl.glVertex3f( -skyBox.size, skyBox.size, skyBox.size );
				
				gl.glTexCoord2f( 0, 0 );
				gl.glVertex3f( -skyBox.size, -skyBox.size, skyBox.size );
			gl.glEnd();
			
			gl.glPopAttrib();
			gl.glTexEnvf( GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE, GL.GL_MODULATE );
			
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Waits until the context can be made current.
	 */
	private void makeContextCurrent()
	{
		try {
			// Blocks the caller, retrying every 100 ms until the context becomes current; an
			// interrupt ends the wait silently.
			while( context.makeCurrent() == GLContext.CONTEXT_NOT_CURRENT ) {
				Thread.sleep(100);
			}
		}
		catch( InterruptedException e ) {
		}
	}
	
	/* #inherit */
	public boolean cull( BoundingVolume volume )
	{
		// culling is not implemented; nothing is culled
		return false;
	}
	
	/* #inherit */
	public void draw( PolygonMesh mesh )
	{
		VertexBuffer3f data = mesh.getData();
		Transformable leafNode = mesh.getLeafNode();
		
		gl.glPushMatrix();
			Vector3f position = leafNode.getPosition();
			gl.glTranslatef(position.x, position.y, position.z);
			// The orientation matrix is turned into angle and axis because glRotatef takes degrees
			// around an axis.
			AngleAxis3f angleAxis = new AngleAxis3f( leafNode.getOrientation() );
			position = angleAxis.getAxis();
			gl.glRotatef( (float)Math.toDegrees(angleAxis.getAngle()), position.x, position.y, position.z);
			position = leafNode.getScale();
			gl.glScalef(position.x, position.y, position.z);
			
			Material material = mesh.getMaterial();
			
			// bind to the mesh material
			bindMaterial(material);
			
			// Mode 1 draws triangles, mode 2 a polygon, and any other value a triangle strip.
			switch( mesh.getMode() ) {
			case 1:
				gl.glBegin(GL.GL_TRIANGLES);
				break;
			case 2:
				gl.glBegin(GL.GL_POLYGON);
				break;
			default:
				gl.glBegin(GL.GL_TRIANGLE_STRIP);
				break;
			}
			for( Iterator<Vertex3f> i = data.iterator(); i.hasNext(); ) {
				Vertex3f vertex = i.next();
				
				gl.glNormal3fv(vertex.getNormal().toFloatArray(), 0);
				
				// just attach texture is any
				Texture texture = material.getTexture();
				// Texture coordinates are sent only for a registered texture, matching the check
				// in bindMaterial.
				if( material.isTextureEnabled() && texture != null ) {
					if(texture.registered) {
						gl.glTexCoord2fv(vertex.getTexture().toFloatArray(), 0);
					}
				}
				
				gl.glVertex3fv(vertex.getPosition().toFloatArray(), 0);
			}
			gl.glEnd();
		gl.glPopMatrix();
	}
	
	/* #inherit */
	public void draw( PointLight light )
	{
		int lightSlot;
		
		// A light gets a slot and its fixed parameters only the first time it is drawn; later
		// frames only update position and direction.
		if( ! lightNumberMap.containsKey(light) )
		{
			lightSlot = nextLight();
			lightNumberMap.put(light, new Integer(lightSlot));
			gl.glLightfv(lightSlot, GL.GL_AMBIENT, light.getAmbient().toFloatArray(), 0);
			gl.glLightfv(lightSlot, GL.GL_DIFFUSE, light.getDiffuse().toFloatArray(), 0);
			gl.glLightfv(lightSlot, GL.GL_SPECULAR, light.getSpecular().toFloatArray(), 0);
			
			gl.glLightf(lightSlot, GL.GL_CONSTANT_ATTENUATION, light.getConstantAttenuationFactor());
			gl.glLightf(lightSlot, GL.GL_LINEAR_ATTENUATION, light.getLinearAttenuationFactor());
			gl.glLightf(lightSlot, GL.GL_QUADRATIC_ATTENUATION, light.getQuadraticAttenuationFactor());
			if( light.isSpot() ) {
				gl.glLightf(lightSlot, GL.GL_SPOT_CUTOFF, light.getCutoff());
				gl.glLightf(lightSlot, GL.GL_SPOT_EXPONENT, light.getExponent());
			}
		}
		else
		{
			lightSlot = lightNumberMap.get(light).intValue();
		}
		
		LeafNode leaf = light.getLeafNode();
		// A w of 1 makes this a positional light; the position is transformed by the current
		// modelview matrix.
		gl.glLightfv(lightSlot, GL.GL_POSITION, new Vector4f(leaf.getPosition(), 1f).toFloatArray(), 0);
		
		if( light.isSpot() ) {
			Vector3f direction = new Vector3f(light.getDirection());
			leaf.getWorldTransform().getRotate().multiplyOther(direction);
			gl.glLightfv(lightSlot, GL.GL_SPOT_DIRECTION, direction.toFloatArray(), 0);
		}
	}
	
	/* #inherit */
	public void destroy()
	{
		context.destroy();
	}
	
	/**
	 * Gets the next available OpenGL light index slot.
	 * @return the next OpenGL available light number
	 */
	public int nextLight()
	{
		// Slots are handed out in order and each is enabled on first use; past the cap the
		// numbering wraps to GL_LIGHT0 and slots are shared by several lights.
		if( currentLight < lightIndexCap ) {
			// enable the light just used
			if( ! enabledAllLights ) {
				gl.glEnable(currentLight);
			}
		}
		else {
			// reset the light index
			currentLight = GL.GL_LIGHT0;
			enabledAllLights = true;
		}
		
		return currentLight++;
	}
	
	/**
	 * Allocates internal OpenGL handles for all textures not yet registered.
	 */
	private void allocateTextures()
	{
		if( ! texturesToAllocate.isEmpty() )
		{
			// All pending textures get their ids in one glGenTextures call, then are uploaded in
			// set iteration order.
			int[] textureIds = new int[ texturesToAllocate.size() ];
			gl.glGenTextures( textureIds.length, textureIds, 0 );
			
			int i = 0;
			for( Iterator<Texture> o = texturesToAllocate.iterator(); o.hasNext(); ) {
				Texture texture = o.next();
				textureNumberMap.put(texture, new Integer(textureIds[ i ]));
				registerTexture(texture, textureIds[ i++ ]);
			}
			
			texturesToAllocate.clear();
		}
	}
	
	/* #inherit */
	public void bindTexture(Texture texture) {
		// Throws if the texture was never allocated, since the map then has no id for it.
		gl.glBindTexture(GL.GL_TEXTURE_2D, textureNumberMap.get(texture).intValue());
	}
	
	/* #inherit */
	public void bindMaterial(Material material) {
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT, material.getAmbient().toFloatArray(), 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_DIFFUSE, material.getDiffuse().toFloatArray(), 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_SPECULAR, material.getSpecular().toFloatArray(), 0);
		gl.glMaterialf(GL.GL_FRONT_AND_BACK, GL.GL_SHININESS, material.getShininess());
		Texture texture = material.getTexture();
		if( material.isTextureEnabled() && texture != null && texture.registered ) {
			bindTexture(texture);
		}
		else {
			unbindTexture();
		}
	}
	
	/* #inherit */
	public void unbindTexture() {
		gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
	}
	
	/* #inherit */
	public void draw( Node node ) {
		if( node.getWorldBound() != null ) {
			// Assumes node bounds are bounding spheres; any other type throws a
			// ClassCastException.
			dbgDrawBoundingSphere((BoundingSphere) node.getWorldBound());
		}
	}
	
	public void draw( SceneObject shape ) {
		dbgDrawBoundingSphere((BoundingSphere) shape.getBoundingVolume());
	}
	
	private void dbgDrawBoundingSphere( BoundingSphere v ) {
		if( ! drawBoundingVolumes ) return;
		
		// A quadric is created and deleted on each call, so nothing is kept between frames.
		GLUquadric quad = glu.gluNewQuadric();
		gl.glPushMatrix();
			gl.glPushAttrib( GL.GL_TEXTURE_BIT | GL.GL_LIGHTING_BIT );
			
			gl.glDisable(GL.GL_TEXTURE_2D);
			gl.glDisable(GL.GL_LIGHTING);
			
			Vector3f center = v.getCenter();
			gl.glTranslatef(center.x, center.y, center.z);
			glu.gluQuadricDrawStyle(quad, GLU.GLU_LINE);
			glu.gluSphere(quad, v.getRadius(), 16, 16);
			
			gl.glPopAttrib();
		gl.glPopMatrix();
		glu.gluDeleteQuadric(quad);
	}
	
	/**
	 * Gives to OpenGL the information needed for texture of given texture handle.
	 * @param texture the texture being manipulated
	 * @param textureId the OpenGL handle number for the texture
	 */
	private void registerTexture(Texture texture, int textureId)
	{
		gl.glBindTexture(GL.GL_TEXTURE_2D, textureId);
		
		// texture properties
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
		
		// The data is uploaded as RGB bytes and stored as RGBA, with mipmaps built from it.
		glu.gluBuild2DMipmaps(
				GL.GL_TEXTURE_2D, GL.GL_RGBA,
				texture.getWidth(), texture.getHeight(),
				GL.GL_RGB, GL.GL_UNSIGNED_BYTE, texture.getPixels());
		
		// back to zero
		gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
		
		// Marking the texture registered lets draw and bindMaterial start using its coordinates
		// and binding.
		texture.registered = true;
	}
	
	/* #inherit */
	public void registerTexture(Texture texture) {
		// Registration only queues the texture; the GL upload happens at the next render while the
		// context is current.
		if( ! texture.registered ) {
			if( ! texturesToAllocate.contains(texture) ) {
				texturesToAllocate.add(texture);
			}
		}
	}
	
	/* #inherit */
	public void dbgDrawBoundingVolumes(boolean render) {
		drawBoundingVolumes = render;
	}
	
	/* #inherit */
	public void createSkyBox( String top, String left, String bottom, String right, String front, String back, float size )
	{
		skyBox = new SkyBox();
		skyBox.size = size;
		try {
			skyBox.top = TextureReader.readTexture(top);
			skyBox.left = TextureReader.readTexture(left);
			skyBox.bottom = TextureReader.readTexture(bottom);
			skyBox.right = TextureReader.readTexture(right);
			skyBox.front = TextureReader.readTexture(front);
			skyBox.back = TextureReader.readTexture(back);
		} catch( IOException e ) {
			// A texture that cannot be read fails here as an unchecked exception, and the sky box
			// has already replaced the previous one.
			throw new RuntimeException(e);
		}
		registerTexture(skyBox.top);
		registerTexture(skyBox.left);
		registerTexture(skyBox.bottom);
		registerTexture(skyBox.right);
		registerTexture(skyBox.front);
		registerTexture(skyBox.back);
	}
}
