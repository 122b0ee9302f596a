/*
 * Vertex record holding a position, a normal, a texture coordinate and a color. The constructors
 * copy the vectors they are given, while the setters store the caller's object. toFloatArray packs
 * 8 floats and leaves out color, the same layout VertexBuffer3f writes.
 */
package br.com.selbevo.simplescenegraph;

public class Vertex3f {

	public Vector3f position;
	public Vector3f normal;
	public Vector2f texture;
	public Color3f color;

	/**
	 * Defaults: position at the origin, normal along +Y, texture (0,0), and a color built from
	 * Color3f.white.
	 */
	public Vertex3f() {
		position = new Vector3f();
		normal = new Vector3f(Vector3f.Y_AXIS);
		texture = new Vector2f();
		color = new Color3f(Color3f.white);
	}

	public Vertex3f(float px, float py, float pz) {
		position = new Vector3f(px, py, pz);
		normal = new Vector3f(Vector3f.Y_AXIS);
		texture = new Vector2f();
		color = new Color3f(Color3f.white);
	}

	/**
	 * Arguments come in groups: position (px,py,pz), then normal (nx,ny,nz), then texture (s,t),
	 * then color (r,g,b).
	 */
	public Vertex3f(float px, float py, float pz, float nx, float ny, float nz, float s, float t, float r, float g, float b) {
		position = new Vector3f(px, py, pz);
		normal = new Vector3f(nx, ny, nz);
		texture = new Vector2f(s, t);
		color = new Color3f(r, g, b);
	}
	
	public Vertex3f(Vector3f position, Vector3f normal, Vector2f texture) {
		this.position = new Vector3f(position);
		this.normal = new Vector3f(normal);
		this.texture = new Vector2f(texture);
		color = new Color3f(Color3f.white);
	}
	
	/**
	 * Gives the new vertex its own position, normal and texture vectors, so editing them leaves v
	 * untouched.
	 */
	public Vertex3f(Vertex3f v) {
		this.position = new Vector3f(v.position);
		this.normal = new Vector3f(v.normal);
		this.texture = new Vector2f(v.texture);
		this.color = new Color3f(v.color);
	}

	/**
	 * The getters return the stored objects, and the setters keep the reference they receive, so
	 * two vertices set from one vector share it.
	 */
	public Color3f getColor() {
		return color;
	}

	public void setColor(Color3f color) {
		this.color = color;
	}

	public Vector3f getPosition() {
		return position;
	}

	public void setPosition(Vector3f position) {
		this.position = position;
	}

	public Vector3f getNormal() {
		return normal;
	}

	public void setNormal(Vector3f normal) {
		this.normal = normal;
	}

	public Vector2f getTexture() {
		return texture;
	}

	public void setTexture(Vector2f texture) {
		this.texture = texture;
	}

	/**
	 * Color is not included; the layout is position, normal, texture.
	 */
	public float[] toFloatArray() {
		return new float[] { position.x, position.y, position.z, 
				             normal.x, normal.y, normal.z,
				             texture.x, texture.y};
	}

}
