/*
 * Ordered list of vertices that can be added at either end. toFloatArray flattens it in list order
 * into one interleaved float array.
 */
package br.com.selbevo.simplescenegraph;

import java.util.Iterator;
import java.util.LinkedList;

public class VertexBuffer3f {

	private LinkedList<Vertex3f> list;

	public VertexBuffer3f() {
		list = new LinkedList<Vertex3f>();
	}

	/**
	 * A vertex added at the front is written first by toFloatArray.
	 */
	public void preppend(Vertex3f v) {
		list.addFirst(v);
	}

	public void append(Vertex3f v) {
		list.add(v);
	}

	public int size() {
		return list.size();
	}


	/**
	 * Vertex i starts at offset 8·i. Three vertices give 24 floats, and an empty buffer gives a
	 * zero-length array. Color is not written.
	 */
	public float[] toFloatArray() {

		// 8 floats per vertex: position (3), normal (3), texture (2)
		float[] floatArray = new float[list.size() * 8];

		Iterator<Vertex3f> it = list.iterator();

		int index = 0;

		while (it.hasNext()) {
			Vertex3f v = it.next();
			Vector3f position = v.getPosition();
			Vector3f normal = v.getNormal();
			Vector2f texture = v.getTexture();
			
			floatArray[index++] = position.x;
			floatArray[index++] = position.y;
			floatArray[index++] = position.z;

			floatArray[index++] = normal.x;
			floatArray[index++] = normal.y;
			floatArray[index++] = normal.z;

			floatArray[index++] = texture.x;
			floatArray[index++] = texture.y;
		}

		return floatArray;
	}

	/**
	 * Iterates over the live list, so the vertices returned are the stored objects, not copies.
	 */
	public Iterator<Vertex3f> iterator() {
		return list.iterator();
	}


}
