/*
 * Builds a small demo scene and lets the keyboard act on it. createScene sets up two named views,
 * a world group holding a fork and a row of apples, a point light and a sky box, and it records
 * the selectable nodes in nodes. processInput handles one key per call. Arrow keys rotate the
 * selected node. Enter moves the selection along the cycle stored in each node's user data and
 * repositions or hides the fork. Other keys switch or move the view and toggle bounding volumes or
 * textures.
 */
package br.com.selbevo.simplescenegraph.sample;

import br.com.selbevo.simplescenegraph.Color4f;
import br.com.selbevo.simplescenegraph.GroupNode;
import br.com.selbevo.simplescenegraph.LeafNode;
import br.com.selbevo.simplescenegraph.Node;
import br.com.selbevo.simplescenegraph.OBJModel;
import br.com.selbevo.simplescenegraph.PointLight;
import br.com.selbevo.simplescenegraph.SceneObject;
import br.com.selbevo.simplescenegraph.SimpleSceneGraph;
import br.com.selbevo.simplescenegraph.Vector3f;
import br.com.selbevo.simplescenegraph.View;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;

public class Scene1 extends SimpleSceneGraph {

	/**
	 * Also fixes the world group's index in nodes and the user-data index that points past it.
	 */
	private static final int NUMBER_APPLES = 3;

	/**
	 * Holds only the apples, so the T key toggles their textures but never the fork's.
	 */
	private Vector<SceneObject> sceneObjects = new Vector<SceneObject>();
	/**
	 * Order is apples at 0 to NUMBER_APPLES-1, then world, then light; the user-data indices point
	 * into this list, so the order of the adds must be kept.
	 */
	private Vector<Node> nodes = new Vector<Node>();
	/**
	 * Currently selected node, which starts as the first apple.
	 */
	private Node node;

	private OBJModel fork;

	private boolean drawBoundingVolumes = false;
	
	private boolean enableTexture = true;

	public Scene1(JFrame frame) {
		super(frame);
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("TestSceneGraph");
		frame.setPreferredSize(new Dimension(640, 480));

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		new Scene1(frame).start(100);

		frame.setVisible(true);

	}

	public void createScene() {

		View view1 = new View();
		view1.setFov(45f);
		view1.setNear(1.f);
		view1.setFar(1000.f);
		registerView("front", view1);
		view1.translate(0, 0, -10);
		
		View view2 = new View();
		view2.setFov(45f);
		view2.setNear(1.f);
		view2.setFar(1000.f);
		registerView("back", view2);
		view2.translate(0, 0, -10);		
		// Same settings as the front view, turned 180 degrees about Y.
		view2.rotateY(180);

		GroupNode root = getRoot();

		GroupNode world = new GroupNode();

		// The fork is attached to its leaf node before the apple loop because moveFork reads the
		// fork's leaf node.
		fork = new OBJModel();
		fork.load("data/fork/fork.OBJ");

		LeafNode fork_node = new LeafNode();
		fork_node.attachSceneObject(fork);
		fork_node.scale(0.005f, 0.005f, 0.005f);
		
		fork_node.attachSceneObject(fork);
		fork_node.rotateX(90);
		world.addChildNode(fork_node);

		LeafNode apple_node;
		OBJModel apple;
		for (int i = 0; i < NUMBER_APPLES; i++) {
			apple = new OBJModel();
			apple.load("data/apple/apple.OBJ");

			apple_node = new LeafNode();
			// With i = 0, 1, 2, (i << 1) - 3 puts the apples at x = -3, -1 and 1.
			apple_node.translate((i << 1) - 3, 0, 0);
			apple_node.scale(0.01f, 0.01f, 0.01f);
			apple_node.scale(0.5f, 0.5f, 0.5f);

			// user data holds the index of the next node to select
			apple_node.setUserData(new Integer(i + 1));

			apple_node.attachSceneObject(apple);
			world.addChildNode(apple_node);

			sceneObjects.add(apple);
			nodes.add(apple_node);

			if (i == 0) {
				// initial position of the fork
				node = apple_node;
				moveFork(node);
			}
		}

		// user data holds the index of the next node to select
		world.setUserData(new Integer(NUMBER_APPLES + 1));

		// World lands at index 3, and its user data 4 points at the light added below.
		nodes.add(world);

		root.addChildNode(world);

		LeafNode light_node = new LeafNode();

		PointLight light = new PointLight();

		light.setComponents(new Color4f[] { Color4f.black, Color4f.white,
				Color4f.white });
		light.setAttenuationFactors(new float[] { 0f, 0f, 0.000025f });
		light.setDirection(new Vector3f(0, 0, 100));
		light.setExponent(0.3f);

		light_node.attachSceneObject(light);

		light_node.translate(0, 0, -98);

		// Index 0 wraps back to the first apple, closing the cycle apple 0, apple 1, apple 2,
		// world, light.
		light_node.setUserData(new Integer(0));

		root.addChildNode(light_node);

		nodes.add(light_node);

		renderer.createSkyBox("data/skybox2/up.bmp", "data/skybox2/lt.bmp",
				"data/skybox2/dn.bmp", "data/skybox2/rt.bmp",
				"data/skybox2/ft.bmp", "data/skybox2/bk.bmp", 300.f);

	}

	/**
	 * Builds a vector from the fork's and src's local translations and applies only its x
	 * component, so the fork keeps its y and z.
	 */
	private void moveFork(Node src) {
		Vector3f delta = new Vector3f(fork.getLeafNode().getLocalTransform().getTranslate(), src
				.getLocalTransform().getTranslate());

		fork.getLeafNode().translate(delta.getX(), 0, 0);
	}

	/**
	 * The else-if chain means only the first pressed key in this order is handled per call.
	 */
	public void processInput() {
		// check keys

		if (inputListener.getKey(KeyEvent.VK_ESCAPE))
			System.exit(0);
		else if (inputListener.getKey(KeyEvent.VK_UP))
			node.rotateX(5);
		else if (inputListener.getKey(KeyEvent.VK_DOWN))
			node.rotateX(-5);
		else if (inputListener.getKey(KeyEvent.VK_LEFT))
			node.rotateY(5);
		else if (inputListener.getKey(KeyEvent.VK_RIGHT))
			node.rotateY(-5);
		else if (inputListener.getKey(KeyEvent.VK_ENTER)) {

			// Follows the index stored in the current node's user data.
			node = nodes.get(((Integer) node.getUserData()).intValue());

			// The fork is culled while the world group or the light is selected; any other node is
			// cast to LeafNode.
			if (node instanceof GroupNode
					|| ((LeafNode) node).getAttachedSceneObject() instanceof PointLight){
				fork.getLeafNode().setForceCulling(true);
			} else {
				fork.getLeafNode().setForceCulling(false);
				moveFork(node);
			}
		} 
		else if (inputListener.getKey(KeyEvent.VK_NUMPAD8))
			setCurrentView("front");
		else if (inputListener.getKey(KeyEvent.VK_NUMPAD2))
			setCurrentView("back");
		else if (inputListener.getKey(KeyEvent.VK_W))
			currentView.translate(0, 0, 1);
		else if (inputListener.getKey(KeyEvent.VK_S))
			currentView.translate(0, 0, -1);
		else if (inputListener.getKey(KeyEvent.VK_A))
			currentView.translate(1, 0, 0);
		else if (inputListener.getKey(KeyEvent.VK_D))
			currentView.translate(-1, 0, 0);
		else if (inputListener.getKey(KeyEvent.VK_B)) {
			drawBoundingVolumes = !drawBoundingVolumes;
			renderer.dbgDrawBoundingVolumes(drawBoundingVolumes);
		}
		else if (inputListener.getKey(KeyEvent.VK_T))
		{
			enableTexture = !enableTexture;
			
			for(SceneObject object : sceneObjects)
			{
				if (object instanceof OBJModel)
					((OBJModel)object).enableTexture(enableTexture);				
			}
		}
			
	}

}
