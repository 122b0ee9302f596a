/*
 * Builds a fixed mesh of 17 vertices on the cube from -1 to 1 on each axis, each with a normal and
 * a default texture coordinate, appended in order to the inherited vertex data.
 */
package br.com.selbevo.simplescenegraph;

public class TestCube extends PolygonMesh
{
    public TestCube()
    {
        // The first four vertices carry the +z normal; the later groups use -y, -z, +y and +x
        // normals.
        this.data.append(new Vertex3f(new Vector3f(1f, 1f, 1f), new Vector3f(0f, 0f, 1f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, 1f, 1f), new Vector3f(0f, 0f, 1f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(1f, -1f, 1f), new Vector3f(0f, 0f, 1f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, -1f, 1f), new Vector3f(0f, 0f, 1f), new Vector2f()));
        
        this.data.append(new Vertex3f(new Vector3f(1f, -1f, -1f), new Vector3f(0f, -1f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, -1f, -1f), new Vector3f(0f, -1f, 0f), new Vector2f()));
        
        this.data.append(new Vertex3f(new Vector3f(1f, 1f, -1f), new Vector3f(0f, 0f, -1f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, 1f, -1f), new Vector3f(0f, 0f, -1f), new Vector2f()));
        
        this.data.append(new Vertex3f(new Vector3f(1f, 1f, 1f), new Vector3f(0f, 1f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, 1f, 1f), new Vector3f(0f, 1f, 0f), new Vector2f()));
        
        this.data.append(new Vertex3f(new Vector3f(-1f, 1f, -1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, -1f, 1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(-1f, -1f, -1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(1f, -1f, -1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(1f, -1f, 1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(1f, 1f, -1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        this.data.append(new Vertex3f(new Vector3f(1f, 1f, 1f), new Vector3f(1f, 0f, 0f), new Vector2f()));
        
        // A radius of 2 at the origin encloses every vertex, since each corner lies sqrt(3), about
        // 1.73, from the centre.
        this.boundingVolume = new BoundingSphere(2f, new Vector3f(0f, 0f, 0f));
    }
}
