package br.com.selbevo.simplescenegraph;

/**
 * An RGB colour with components from 0 to 1.
 */
public class Color3f {

	/**
	 * A shared object; changing its fields changes it for every holder.
	 */
	public static final Color3f white = new Color3f(1f, 1f, 1f);

	float r, g, b;

	public Color3f(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	/**
	 * Copies the three components, so the two colours change independently.
	 */
	public Color3f(Color3f c) {
		this(c.r, c.g, c.b);
	}

}
