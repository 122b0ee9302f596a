/*
 * Writes small OBJ and MTL texts to a temporary folder and loads them into an OBJModel. It draws
 * the model into a Recorder and inspects the meshes and textures handed to it, in order. The tests
 * cover every face index form, line records, materials chosen by usemtl, their properties and
 * texture, and the bounding sphere.
 */
package br.com.selbevo.simplescenegraph;

import static br.com.selbevo.simplescenegraph.MathTest.assertVector;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OBJModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    /**
     * Holds every object handed to the recorder, registered textures included, so the tests can
     * look for either.
     */
    private List<Object> handed = new ArrayList<Object>();
    
    private String write(String name, String text) throws IOException
    {
        File file = folder.newFile(name);
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }
    
    /** The meshes the model hands to a renderer, in file order. */
    private List<PolygonMesh> meshes(OBJModel model)
    {
        // Each call adds to the same list, so it should be called once per test.
        model.draw(Recorder.of(this.handed));
        List<PolygonMesh> meshes = new ArrayList<PolygonMesh>();
        for (Object o : this.handed)
        {
            if (o instanceof PolygonMesh)
            {
                meshes.add((PolygonMesh) o);
            }
        }
        return meshes;
    }
    
    @Test
    public void facesInEveryIndexFormAndLines() throws IOException
    {
        OBJModel model = new OBJModel();
        // The file has one triangle in each of the forms v, v/vt, v/vt/vn and v//vn, then one
        // two-point line.
        model.load(write("shape.obj", "v 0 0 0\nv 2 0 0\nv 0 2 0\nvt 0.5 1\nvn 0 0 1\n"
                + "f 1 2 3\nf 1/1 2/1 3/1\nf 1/1/1 2/1/1 3/1/1\nf 1//1 2//1 3//1\nll 1 2\n"));
        List<PolygonMesh> meshes = meshes(model);
        assertEquals(5, meshes.size());
        boolean[] textured = {false, true, true, false, false};
        boolean[] normal = {false, false, true, true, false};
        for (int i = 0; i < 5; i++)
        {
            // Mode 2 is a polygon; each triangle has 3 vertices and the line has 2.
            assertEquals(2, meshes.get(i).getMode());
            assertEquals(i < 4 ? 3 : 2, meshes.get(i).getData().size());
            Iterator<Vertex3f> vertices = meshes.get(i).getData().iterator();
            Vertex3f first = vertices.next();
            assertVector(0, 0, 0, first.getPosition());
            assertVector(2, 0, 0, vertices.next().getPosition());
            // Where a face gives no texture coordinate or normal, that vertex reads as zero.
            assertEquals(textured[i] ? 0.5f : 0f, first.getTexture().x, 0f);
            assertVector(0, 0, normal[i] ? 1 : 0, first.getNormal());
        }
        
        // one sphere around the whole model
        BoundingSphere bound = (BoundingSphere) model.getBoundingVolume();
        for (Vector3f v : new Vector3f[] {new Vector3f(0, 0, 0), new Vector3f(2, 0, 0), new Vector3f(0, 2, 0)})
        {
            // Each vertex must lie inside the sphere, within a small tolerance.
            assertTrue(new Vector3f(v, bound.getCenter()).length() <= bound.getRadius() + 1e-5f);
        }
    }
    
    @Test
    public void materialsNamedByUsemtlKeepTheirPropertiesAcrossGroups() throws IOException
    {
        File image = folder.newFile("red.bmp");
        // A 2 by 2 black image is written so that map_Kd names a file that can be read.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "bmp", image);
        // d 0.5 must end up as the diffuse alpha, while ambient and specular keep alpha 1.
        String mtl = write("shape.mtl", "newmtl red\nKd 1 0 0\nKa 0.1 0.2 0.3\nKs 0.4 0.5 0.6\nd 0.5\nNs 20\nmap_Kd " + image.getPath()
                + "\nnewmtl blue\nKd 0 0 1\n");
        OBJModel model = new OBJModel();
        // The face before any usemtl gets the default material. The g line does not change the
        // current material, so the third face stays red.
        model.load(write("shape.obj", "o thing\nmtllib " + mtl + "\nv 0 0 0\nv 1 0 0\nv 0 1 0\n"
                + "f 1 2 3\nusemtl red\nf 1 2 3\ng part one\nf 1 2 3\nusemtl blue\nf 1 2 3\n"));
        assertEquals("thing", model.getName());
        List<PolygonMesh> meshes = meshes(model);
        
        Material plain = meshes.get(0).getMaterial();
        assertArrayEquals(new float[] {0.8f, 0.8f, 0.8f, 1f}, plain.getDiffuse().toFloatArray(), 0f);
        assertNull(plain.getTexture());
        Material red = meshes.get(1).getMaterial();
        // Both faces share one Material object, not two copies.
        assertSame(red, meshes.get(2).getMaterial());
        assertArrayEquals(new float[] {1f, 0f, 0f, 0.5f}, red.getDiffuse().toFloatArray(), 0f);
        assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f, 1f}, red.getAmbient().toFloatArray(), 0f);
        assertArrayEquals(new float[] {0.4f, 0.5f, 0.6f, 1f}, red.getSpecular().toFloatArray(), 0f);
        assertEquals(20f, red.getShininess(), 0f);
        assertEquals(2, red.getTexture().getWidth());
        // Drawing registers the texture with the renderer before the mesh.
        assertTrue(this.handed.contains(red.getTexture()));
        assertArrayEquals(new float[] {0f, 0f, 1f, 1f}, meshes.get(3).getMaterial().getDiffuse().toFloatArray(), 0f);
        
        assertTrue(red.isTextureEnabled());
        // Switching the texture off on the model reaches the materials it uses.
        model.enableTexture(false);
        assertFalse(red.isTextureEnabled());
        assertFalse(model.isTextureEnabled());
    }
}
