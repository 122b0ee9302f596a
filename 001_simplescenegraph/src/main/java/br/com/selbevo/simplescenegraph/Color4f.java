package br.com.selbevo.simplescenegraph;

/**
 * An RGBA colour with components from 0 to 1. The constants are shared objects, so changing one
 * changes it for every holder.
 */
public class Color4f {

	public static final Color4f black = new Color4f(0f, 0f, 0f, 1f);
	public static final Color4f white = new Color4f(1f, 1f, 1f, 1f);

	/**
	 * Package code can read and write these fields directly, without the setters.
	 */
	float r, g, b, a;

	/**
	 * Components are stored as given; nothing clamps them to the range 0 to 1.
	 */
	public Color4f(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void setRed(float r) {
		this.r = r;
	}

	public void setGreen(float g) {
		this.g = g;
	}

	public void setBlue(float b) {
		this.b = b;
	}

	public void setAlpha(float a) {
		this.a = a;
	}

	/**
	 * Gives r, g, b, a, the order glLightfv and glMaterialfv take.
	 */
	public float[] toFloatArray() {
		return new float[] { r, g, b, a };
	}

}
