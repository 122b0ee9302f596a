/*
 * Defines what a rendering back end supplies to the scene graph: attaching to a window, setup and
 * teardown, sky box creation, per-frame rendering of a view over a group tree, culling by bounding
 * volume, material and texture binding, and drawing of each object kind.
 */
package br.com.selbevo.simplescenegraph;

import javax.swing.JFrame;

public interface Renderer
{
    public static class SkyBox
    {
        Texture top;
        Texture left;
        Texture bottom;
        Texture right;
        Texture front;
        Texture back;
        float size;
    }
    
    void register(JFrame frame);
    
    void init();
    
    void destroy();
    
    void createSkyBox(String top, String left, String bottom, String right, String front, String back, float size);
    
    void render(View view, GroupNode root);
    
    boolean cull(BoundingVolume boundingVolume);
    
    void bindMaterial(Material material);
    
    void registerTexture(Texture texture);
    
    void bindTexture(Texture texture);
    
    void unbindTexture();
    
    void draw(Node node);
    
    void draw(SceneObject sceneObject);
    
    void draw(PolygonMesh polygonMesh);
    
    void draw(PointLight pointLight);
    
    void dbgDrawBoundingVolumes(boolean drawBoundingVolumes);
}
