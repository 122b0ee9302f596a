/*
 * Checks BoundingSphere through its public operations with hand-worked numbers: fitting it around
 * vertices, merging it with another sphere, refusing other kinds of volume, and following a
 * Transform. The helpers build a sphere from radius and centre and compare both within EPS.
 */
package br.com.selbevo.simplescenegraph;

import static br.com.selbevo.simplescenegraph.MathTest.assertVector;
import static org.junit.Assert.*;

import org.junit.Test;

public class BoundingSphereTest
{
    private static final float EPS = 1e-5f;
    
    private static BoundingSphere sphere(float r, float x, float y, float z)
    {
        return new BoundingSphere(r, new Vector3f(x, y, z));
    }
    
    private static void assertSphere(float r, float x, float y, float z, BoundingSphere s)
    {
        assertEquals(r, s.getRadius(), EPS);
        assertVector(x, y, z, s.getCenter());
    }
    
    @Test
    public void centerAtAverageEnclosesEveryVertex()
    {
        BoundingSphere s = sphere(1, 9, 9, 9);
        // The four points average to (2, 0, 0), and the farthest ones, (2, ±3, 0), are 3 away. So
        // the old radius 1 and centre (9, 9, 9) must both be replaced.
        s.centerAtAverage(new Vector3f[] {new Vector3f(0, 0, 0), new Vector3f(4, 0, 0), new Vector3f(2, 3, 0), new Vector3f(2, -3, 0)});
        assertSphere(3, 2, 0, 0, s);
    }
    
    @Test
    public void mergeKeepsTheEnclosingSphereOrSpansBoth()
    {
        BoundingSphere big = sphere(5, 0, 0, 0);
        big.merge(sphere(1, 1, 0, 0));
        assertSphere(5, 0, 0, 0, big);
        
        BoundingSphere small = sphere(1, 1, 0, 0);
        small.merge(sphere(5, 0, 0, 0));
        assertSphere(5, 0, 0, 0, small);
        
        BoundingSphere overlapping = sphere(2, 0, 0, 0);
        overlapping.merge(sphere(2, 2, 0, 0));
        // The two spheres cover x from -2 to 4, giving radius 3 and centre 1.
        assertSphere(3, 1, 0, 0, overlapping);
        
        BoundingSphere apart = sphere(1, 0, 0, 0);
        apart.merge(sphere(3, 10, 0, 0));
        // The two spheres cover x from -1 to 13, giving radius 7 and centre 6.
        assertSphere(7, 6, 0, 0, apart);
    }
    
    @Test(expected = IllegalArgumentException.class)
    public void mergeRefusesOtherKindsOfVolume()
    {
        sphere(1, 0, 0, 0).merge(new BoundingVolume() {
            public void merge(BoundingVolume other) {}
            public void centerAtAverage(Vector3f[] data) {}
            public BoundingVolume copy() { return this; }
        });
    }
    
    @Test
    public void transformedSpheresMoveScaleMergeAndCopy()
    {
        BoundingSphere s = sphere(1, 1, 0, 0);
        Transform t = new Transform();
        t.scale(1, 3, 2);
        t.rotateZ(90);
        t.translate(0, 0, 5);
        // The centre (1, 0, 0) is scaled to (1, 0, 0), turned 90 degrees about z to (0, 1, 0),
        // then moved to (0, 1, 5). The radius grows by the largest scale factor, 3.
        s.transformBy(t);
        // Changing t after transformBy must leave the sphere where it is.
        t.translate(9, 9, 9);
        assertSphere(3, 0, 1, 5, s);
        
        BoundingSphere copy = (BoundingSphere) s.copy();
        copy.merge(sphere(3, 0, 1, 25));
        // The copy covers z from 2 to 28, giving centre 15 and radius 13, while the original stays
        // unchanged.
        assertSphere(13, 0, 1, 15, copy);
        assertSphere(3, 0, 1, 5, s);
        
        // merging works in transformed space and keeps the result in place
        s.merge(sphere(1, 0, 1, 5));
        assertSphere(3, 0, 1, 5, s);
    }
}
