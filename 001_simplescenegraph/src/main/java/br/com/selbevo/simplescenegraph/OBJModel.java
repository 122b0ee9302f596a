/*
 * Loads a Wavefront OBJ model from a resource, along with any MTL material library it names, and
 * turns it into drawable meshes. load reads the file line by line and collects positions, normals
 * and texture coordinates into shared lists. Each face or line record becomes an Element in the
 * current Segment, and a new Segment starts at every g or usemtl line, carrying the active
 * material name. Once the whole file is read, every Segment builds its Elements into vertex data,
 * attaches its Material and merges their bounding volumes into the model's. Drawing walks the
 * segments in creation order, and leaf-node and texture settings are pushed down to elements and
 * materials.
 */
package br.com.selbevo.simplescenegraph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public final class OBJModel extends SceneObject
{
    /**
     * One face or polyline from the file. Three parallel lists hold the 1-based index of each
     * corner into the shared position, normal and texture lists, and build turns them into vertex
     * data.
     */
    private class Element extends PolygonMesh
    {
        Vector<Integer> positionIndexes;
        Vector<Integer> normalIndexes;
        Vector<Integer> textureIndexes;
        
        Element()
        {
            this.positionIndexes = new Vector<Integer>();
            this.normalIndexes = new Vector<Integer>();
            this.textureIndexes = new Vector<Integer>();
            
            // Each element copies the model's leaf node when it is created, so later changes have
            // to reach it through refreshElementsLeafNode.
            this.leafNode = OBJModel.this.leafNode;
            
            this.mode = 2;
        }
        
        /**
         * Appends one vertex per corner to this mesh's data. A normal or texture index is read for
         * corner i only when that list is non-empty, so a non-empty list must hold an entry for
         * every corner; when a list is empty, a freshly constructed vector is used instead. For
         * corners 2/5/1 and 3/6/1, the first vertex takes positions[1], textures[4] and
         * normals[0].
         */
        void build(Vector<Vector3f> positions, Vector<Vector3f> normals, Vector<Vector2f> textures)
        {
            Vector<Vector3f> positionList = new Vector<Vector3f>();
            Vector3f v;
            Vector3f n;
            Vector2f t;
            // OBJ indexes are 1-based
            for (int i=0; i<this.positionIndexes.size(); i++)
            {
                v = positions.elementAt(this.positionIndexes.get(i) - 1);
                if (this.normalIndexes.size() > 0)
                {
                    n = normals.elementAt(this.normalIndexes.get(i) - 1);
                }
                else
                {
                    n = new Vector3f();
                }
                if (this.textureIndexes.size() > 0)
                {
                    t = textures.elementAt(this.textureIndexes.get(i) - 1);
                }
                else
                {
                    t = new Vector2f();
                }
                positionList.add(v);
                data.append(new Vertex3f(v, n, t));
            }
            // The sphere is created with radius 1 at the origin and then handed every corner
            // position of this element; positionList exists only to supply that array.
            this.boundingVolume = new BoundingSphere(1f, new Vector3f(0f, 0f, 0f));
            this.boundingVolume.centerAtAverage(positionList.toArray(new Vector3f[positionList.size()]));
        }
    }
    
    /**
     * A run of elements that share one material name, lasting from a g or usemtl line (or the
     * start of the file) to the next such line.
     */
    private class Segment
    {
        String materialName;
        Vector<Element> elements;
        boolean built;
        
        Segment()
        {
            this.materialName = null;
            this.elements = new Vector<Element>();
            this.built = false;
        }
        
        /**
         * Builds each element and gives it the Material stored under materialName, which is null
         * if no newmtl defined that name because Hashtable.get returns null for an absent key. The
         * first built element's volume is copied to start the model's bounding volume, and each
         * later one is merged into it; this relies on the model's volume still being null, as the
         * constructor leaves it.
         */
        void build(Vector<Vector3f> positions, Vector<Vector3f> normals, Vector<Vector2f> textures)
        {
            Element element;
            Iterator<Element> elementIterator = this.elements.iterator();
            while (elementIterator.hasNext())
            {
                element = elementIterator.next();
                element.build(positions, normals, textures);
                element.setMaterial(OBJModel.this.materials.get(this.materialName));
                if (OBJModel.this.boundingVolume == null)
                {
                    OBJModel.this.boundingVolume = element.getBoundingVolume().copy();
                }
                else
                {
                    OBJModel.this.boundingVolume.merge(element.getBoundingVolume());
                }
            }
        }
        
        void draw(Renderer renderer)
        {
            Element element;
            Iterator<Element> elementIterator = this.elements.iterator();
            while (elementIterator.hasNext())
            {
                element = elementIterator.next();
                element.draw(renderer);
            }
        }
        
        /**
         * Called when the model's leaf node changes, because each element holds its own reference.
         */
        void refreshElementsLeafNode()
        {
            Element element;
            Iterator<Element> elementIterator = this.elements.iterator();
            while (elementIterator.hasNext())
            {
                element = elementIterator.next();
                element.leafNode = OBJModel.this.leafNode;
            }
        }
    }
    
    /**
     * A named group record. load adds a segment only to the default group; g lines just register a
     * Group under their name.
     */
    private class Group
    {
        String name;
        Vector<Segment> segments;
        
        Group(String name)
        {
            this.segments = new Vector<Segment>();
            
            this.name = name;
        }
    }
    
    private static final String DEFAULT_GROUP_NAME = "default";
    private static final String DEFAULT_MATERIAL_NAME = "default";
    
    /**
     * Maps group names to Groups. Names from g lines get a leading space before each token, so "g
     * body" is stored as " body" and "g a b" as " a b".
     */
    private Hashtable<String, Group> groups;
    /**
     * Maps material names to Materials. parseMTL fills it, load adds the "default" entry, and
     * segments look up their usemtl names here when they build.
     */
    private Hashtable<String, Material> materials;
    /**
     * All segments in creation order; this is both the build order and the draw order.
     */
    private Vector<Segment> segments;
    
    private String name;
    private Group defaultGroup;
    private Segment defaultSegment;
    
    private boolean useTexture;
    
    public OBJModel()
    {
        this.groups = new Hashtable<String, Group>();
        this.materials = new Hashtable<String, Material>();
        this.segments = new Vector<Segment>();
        
        this.name = "newObjModel";
        this.defaultGroup = new Group(DEFAULT_GROUP_NAME);
        this.defaultSegment = new Segment();
        
        this.useTexture = true;
        
        // Left null so that the first element built in Segment.build sets the model's bounding
        // volume.
        this.boundingVolume = null;
    }
    
    /**
     * Besides storing the node, pushes it to every element already created, since each element
     * keeps its own copy of the reference.
     */
    @Override
    public void setLeafNode(LeafNode leafNode)
    {
        super.setLeafNode(leafNode);
        Segment segment;
        Iterator<Segment> segmentIterator = this.segments.iterator();
        while (segmentIterator.hasNext())
        {
            segment = segmentIterator.next();
            segment.refreshElementsLeafNode();
        }
    }
    
    /**
     * Parses the OBJ resource and builds the model. Every exception, such as a malformed number or
     * an index out of range, is caught and printed, and segments are built only if the whole file
     * was read.
     */
    public void load(String fileName)
    {
        try (BufferedReader reader = this.getBufferedReader(fileName))
        {
            String[] tokens;
            int e;
            String corner;
            String[] indexes;
            Element element;
            
            // Each load starts by registering the default group, material and segment, so faces
            // that appear before any g or usemtl line have a segment and the "default" material
            // lookup succeeds.
            this.groups.put(DEFAULT_GROUP_NAME, this.defaultGroup);
            Group currentGroup = this.defaultGroup;
            String currentMaterial = DEFAULT_MATERIAL_NAME;
            
            this.materials.put(DEFAULT_MATERIAL_NAME, new Material(DEFAULT_MATERIAL_NAME));
            this.defaultSegment.materialName = currentMaterial;
            currentGroup.segments.add(this.defaultSegment);
            this.segments.add(this.defaultSegment);
            Segment currentSegment = this.defaultSegment;
            
            Vector<Vector3f> positions = new Vector<Vector3f>();
            Vector<Vector3f> normals = new Vector<Vector3f>();
            Vector<Vector2f> textures = new Vector<Vector2f>();
            
            for (String line=reader.readLine(); line!=null; line=reader.readLine())
            {
                // A leading blank makes tokens[0] empty, so an indented line matches no keyword and
                // is skipped.
                tokens = line.split("\\s+");
                // A line of only whitespace splits to an empty array, so tokens[0] is read only
                // after this check.
                if (tokens.length > 0)
                {
                    // A v line needs three numbers; with fewer, the index error ends the load
                    // through the catch. Any fourth coordinate is ignored.
                    if (tokens[0].equals("v"))
                    {
                        Vector3f vertex = new Vector3f();
                        vertex.x = Float.valueOf(tokens[1]);
                        vertex.y = Float.valueOf(tokens[2]);
                        vertex.z = Float.valueOf(tokens[3]);
                        positions.add(vertex);
                    }
                    else if (tokens[0].equals("vn"))
                    {
                        Vector3f normal = new Vector3f();
                        normal.x = Float.valueOf(tokens[1]);
                        normal.y = Float.valueOf(tokens[2]);
                        normal.z = Float.valueOf(tokens[3]);
                        normals.add(normal);
                    }
                    else if (tokens[0].equals("vt"))
                    {
                        // Only u and v are read; a third texture coordinate is ignored.
                        Vector2f texture = new Vector2f();
                        texture.x = Float.valueOf(tokens[1]);
                        texture.y = Float.valueOf(tokens[2]);
                        textures.add(texture);
                    }
                    else if (tokens[0].equals("o"))
                    {
                        if (tokens[1] != null)
                        {
                            // Only the first token after o is kept, so "o my model" names the
                            // model "my".
                            this.name = tokens[1];
                        }
                    }
                    else if (tokens[0].equals("mtllib"))
                    {
                        if (tokens[1] != null)
                        {
                            // The MTL file is parsed at once, so its materials exist before any
                            // later usemtl line and before build runs.
                            this.parseMTL(this.getBufferedReader(tokens[1]));
                        }
                    }
                    else if (tokens[0].equals("g"))
                    {
                        // Any g line starts a new segment that inherits the current material.
                        Segment newSegment = new Segment();
                        this.segments.add(newSegment);
                        currentSegment = newSegment;
                        currentSegment.materialName = currentMaterial;
                        
                        String groupName = "";
                        for (e=1; e<tokens.length; e++)
                        {
                            groupName += " " + tokens[e];
                        }
                        if (this.groups.get(groupName) == null)
                        {
                            this.groups.put(groupName, new Group(groupName));
                        }
                    }
                    else if (tokens[0].equals("usemtl"))
                    {
                        // The name tokens are joined with no separator, so "usemtl red paint"
                        // selects "redpaint". parseMTL takes only the first token after newmtl, so
                        // the two names must match on those terms.
                        String materialName = "";
                        for (e=1; e<tokens.length; e++)
                        {
                            materialName += tokens[e];
                        }
                        Segment newSegment = new Segment();
                        this.segments.add(newSegment);
                        currentSegment = newSegment;
                        currentSegment.materialName = materialName;
                        currentMaterial = materialName;
                    }
                    else if (tokens[0].equals("f"))
                    {
                        // Each f line becomes one Element, with its corners in file order.
                        element = new Element();
                        for (int i=1; i<tokens.length; i++)
                        {
                            corner = tokens[i];
                            // A corner with a slash after its first character uses the v/vt/vn
                            // form. split drops trailing empty fields, so "4/9/" gives two parts,
                            // while "4//2" gives three parts with an empty texture field that is
                            // skipped.
                            if (corner.indexOf("/") > 0)
                            {
                                // position/texture/normal
                                indexes = corner.split("/");
                                if (indexes.length > 2)
                                {
                                    if (indexes[2].length() > 0)
                                    {
                                        element.normalIndexes.add(Integer.valueOf(indexes[2]));
                                    }
                                    if (indexes[1].length() > 0)
                                    {
                                        element.textureIndexes.add(Integer.valueOf(indexes[1]));
                                    }
                                    if (indexes[0].length() > 0)
                                    {
                                        element.positionIndexes.add(Integer.valueOf(indexes[0]));
                                    }
                                }
                                else if (indexes.length > 1)
                                {
                                    if (indexes[1].length() > 0)
                                    {
                                        element.textureIndexes.add(Integer.valueOf(indexes[1]));
                                    }
                                    if (indexes[0].length() > 0)
                                    {
                                        element.positionIndexes.add(Integer.valueOf(indexes[0]));
                                    }
                                }
                                else if (indexes.length > 0)
                                {
                                    if (indexes[0].length() > 0)
                                    {
                                        element.positionIndexes.add(Integer.valueOf(indexes[0]));
                                    }
                                }
                                
                            }
                            else
                            {
                                if (corner.length() > 0)
                                {
                                    // A bare corner such as "7" gives only a position index.
                                    element.positionIndexes.add(Integer.valueOf(corner));
                                }
                            }
                        }
                        currentSegment.elements.add(element);
                    }
                    else if (tokens[0].equals("ll"))
                    {
                        // An ll line becomes an element with position indexes only, and each token
                        // must be a plain integer.
                        Element lineElement = new Element();
                        for (e=1; e<tokens.length; e++)
                        {
                            lineElement.positionIndexes.add(Integer.valueOf(tokens[e]));
                        }
                        currentSegment.elements.add(lineElement);
                    }
                }
            }
            // Building waits until the file is fully read, because a face may refer to vertices
            // listed after it.
            Segment segment;
            Iterator<Segment> segmentIterator = this.segments.iterator();
            while (segmentIterator.hasNext())
            {
                segment = segmentIterator.next();
                segment.build(positions, normals, textures);
            }
            // Throws a NullPointerException when no element was built, so an empty model is
            // reported through the catch below.
            this.boundingVolume.getClass();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads an MTL library into materials. Property lines change the material opened by the latest
     * newmtl, so a newmtl line must come first, and a repeated newmtl name replaces the earlier
     * entry. The reader is closed when parsing ends, and any exception is printed and stops the
     * parse.
     */
    private void parseMTL(BufferedReader reader)
    {
        try (reader)
        {
            String[] tokens;
            Material currentMaterial = null;
            String materialName;
            for (String line=reader.readLine(); line!=null; line=reader.readLine())
            {
                tokens = line.split("\\s+");
                if (tokens.length > 0)
                {
                    if (tokens[0].equals("newmtl"))
                    {
                        materialName = tokens[1];
                        currentMaterial = new Material(materialName);
                        this.materials.put(materialName, currentMaterial);
                        
                    }
                    else if (tokens[0].equals("map_Ka") && tokens.length > 1)
                    {
                        // ambient texture maps are ignored
                    }
                    else if (tokens[0].equals("map_Kd") && tokens.length > 1)
                    {
                        // The diffuse texture is read as soon as its line is met.
                        currentMaterial.setTexture(TextureReader.readTexture(tokens[1]));
                    }
                    else if (tokens[0].equals("Kd") && tokens.length > 1)
                    {
                        // Kd edits the existing diffuse colour in place and keeps its alpha,
                        // whereas Ks and Ka replace their colours with alpha 1; this is why a d
                        // line may come before or after Kd.
                        currentMaterial.getDiffuse().setRed(Float.valueOf(tokens[1]));
                        currentMaterial.getDiffuse().setGreen(Float.valueOf(tokens[2]));
                        currentMaterial.getDiffuse().setBlue(Float.valueOf(tokens[3]));
                    }
                    else if (tokens[0].equals("Ks") && tokens.length > 1)
                    {
                        currentMaterial.setSpecular(new Color4f(Float.valueOf(tokens[1]), Float.valueOf(tokens[2]), Float.valueOf(tokens[3]), 1f));
                    }
                    else if (tokens[0].equals("Ka") && tokens.length > 1)
                    {
                        currentMaterial.setAmbient(new Color4f(Float.valueOf(tokens[1]), Float.valueOf(tokens[2]), Float.valueOf(tokens[3]), 1f));
                    }
                    else if (tokens[0].equals("d") && tokens.length > 1)
                    {
                        currentMaterial.getDiffuse().setAlpha(Float.valueOf(tokens[1]));
                    }
                    else if (tokens[0].equals("Ns") && tokens.length > 1)
                    {
                        currentMaterial.setShininess(Float.valueOf(tokens[1]));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens a resource through ResourceRetriever. On IOException it prints the trace and returns
     * null, and the caller's first readLine then fails inside its own catch.
     */
    private BufferedReader getBufferedReader(String fileName)
    {
        try
        {
            return new BufferedReader(new InputStreamReader(ResourceRetriever.getResourceAsStream(fileName)));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Draws the elements of every segment in creation order, then passes the model itself to the
     * renderer.
     */
    @Override
    public void draw(Renderer renderer)
    {
        Segment segment;
        Iterator<Segment> segmentIterator = this.segments.iterator();
        while (segmentIterator.hasNext())
        {
            segment = segmentIterator.next();
            segment.draw(renderer);
        }
        renderer.draw(this);
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public boolean isTextureEnabled()
    {
        return this.useTexture;
    }
    
    /**
     * Stores the flag and pushes it to every material currently loaded; materials added by a later
     * load do not receive it.
     */
    public void enableTexture(boolean enableTexture)
    {
        this.useTexture = enableTexture;
        Material material;
        Iterator<Material> materialIterator = this.materials.values().iterator();
        while (materialIterator.hasNext())
        {
            material = materialIterator.next();
            material.enableTexture(this.useTexture);
        }
    }
}
