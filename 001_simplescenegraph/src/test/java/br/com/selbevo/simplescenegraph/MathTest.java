/*
 * Checks the arithmetic of vectors, 3 by 3 matrices, Transform and AngleAxis3f against values
 * worked by hand. assertVector compares components within EPS; the other tests use it too.
 */
package br.com.selbevo.simplescenegraph;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathTest
{
    private static final float EPS = 1e-5f;
    
    static void assertVector(float x, float y, float z, Vector3f v)
    {
        assertEquals(x, v.x, EPS);
        assertEquals(y, v.y, EPS);
        assertEquals(z, v.z, EPS);
    }
    
    @Test
    public void vectorsMeasureProjectAndNormalize()
    {
        // The two-point constructor gives the second point minus the first: (4, 5, 1) - (1, 1, 1)
        // = (3, 4, 0), whose length is 5.
        Vector3f v = new Vector3f(new Vector3f(1, 1, 1), new Vector3f(4, 5, 1));
        assertVector(3, 4, 0, v);
        assertEquals(5f, v.length(), EPS);
        assertVector(3, 0, 0, v.projection(Vector3f.X_AXIS));
        v.normalize();
        assertVector(0.6f, 0.8f, 0, v);
        Vector3f zero = new Vector3f();
        // A zero vector must stay zero when normalized rather than become NaN.
        zero.normalize();
        assertVector(0, 0, 0, zero);
        
        Vector2f w = new Vector2f(new Vector2f(1, 1), new Vector2f(4, 5));
        assertEquals(5f, w.length(), EPS);
        // (3, 4) · (1, 2) = 3 + 8 = 11.
        assertEquals(11f, w.dotProduct(new Vector2f(1, 2)), EPS);
        
        Vector4f q = new Vector4f(new Vector3f(1, 2, 3), 1f);
        q.subtract(new Vector4f(1, 1, 1, 1));
        // (1, 2, 3, 1) - (1, 1, 1, 1) = (0, 1, 2, 0), and its dot product with itself is 0 + 1 + 4
        // + 0 = 5.
        assertArrayEquals(new float[] {0, 1, 2, 0}, q.toFloatArray(), EPS);
        assertEquals(5f, q.dotProduct(q), EPS);
    }
    
    @Test
    public void matricesMultiplyInvertAndTranspose()
    {
        Matrix3f a = new Matrix3f(2, 0, 1, 1, 3, 0, 0, 1, 4);
        Matrix3f b = new Matrix3f(1, 2, 0, 0, 1, 0, 3, 0, 1);
        Matrix3f ab = new Matrix3f(a);
        ab.multiply(b);
        // Arguments are rows. The first row of a * b is (2, 0, 1) times b's columns: 2 + 3 = 5,
        // then 4, then 1.
        assertEquals(new Matrix3f(5, 4, 1, 1, 5, 0, 12, 1, 4), ab);
        // multiplyOther leaves a and stores a * b in b
        a.multiplyOther(b);
        assertEquals(ab, b);
        assertEquals(new Matrix3f(2, 0, 1, 1, 3, 0, 0, 1, 4), a);
        
        // det a = 2 * (3 * 4 - 0 * 1) + 1 * (1 * 1 - 3 * 0) = 24 + 1 = 25.
        assertEquals(25f, a.determinant(), EPS);
        Matrix3f identity = a.inverse();
        identity.multiply(a);
        for (int i = 0; i < 9; i++)
        {
            assertEquals(Matrix3f.IDENTITY.m[i], identity.m[i], EPS);
        }
        assertEquals(new Matrix3f(2, 1, 0, 0, 3, 1, 1, 0, 4), a.transpose());
        
        // getColumn reads down the matrix and getLine reads across it.
        assertVector(0, 3, 1, a.getColumn(1));
        assertVector(0, 1, 4, a.getLine(2));
        Vector3f v = new Vector3f(1, 1, 1);
        a.multiplyOther(v);
        // Multiplying by (1, 1, 1) gives each row's sum: 3, 4 and 5.
        assertVector(3, 4, 5, v);
        a.setColumn(0, new Vector3f(7, 8, 9));
        a.setLine(1, new Vector3f(1, 2, 3));
        // setLine runs after setColumn and overwrites its 8, so column 0 ends up as 7, 1, 9.
        assertEquals(new Matrix3f(7, 0, 1, 1, 2, 3, 9, 1, 4), a);
    }
    
    @Test
    public void transformsScaleRotateTranslateAndCompose()
    {
        Transform parent = new Transform();
        parent.scale(2, 3, 1);
        parent.rotateZ(90);
        parent.translate(0, 5, 0);
        Vector3f p = new Vector3f(1, 0, 0);
        // Scale, rotation and translation apply in that order whatever order they were set in: (1,
        // 0, 0) becomes (2, 0, 0), then (0, 2, 0), then (0, 7, 0).
        parent.transform(p);
        assertVector(0, 7, 0, p);
        assertEquals(3f, parent.getHighestScaleFactor(), EPS);
        
        Transform child = new Transform();
        child.translate(1, 0, 0);
        child.scale(2, 2, 2);
        parent.apply(child);
        // the composed transform takes (1, 0, 0) where the child, then the parent, would
        Vector3f q = new Vector3f(1, 0, 0);
        child.transform(q);
        // The child takes (1, 0, 0) to (3, 0, 0), and the parent takes that to (6, 0, 0), then (0,
        // 6, 0), then (0, 11, 0).
        assertVector(0, 11, 0, q);
        
        Transform axis = new Transform();
        // A rotation about the z axis must give the same matrix as rotateZ.
        axis.rotateAxis(90, new Vector3f(0, 0, 1));
        Transform z = new Transform();
        z.rotateZ(90);
        for (int i = 0; i < 9; i++)
        {
            assertEquals(z.getRotate().m[i], axis.getRotate().m[i], EPS);
        }
    }
    
    @Test
    public void angleAxisFromRotationMatrices()
    {
        assertEquals(0f, new AngleAxis3f(new Matrix3f(Matrix3f.IDENTITY)).getAngle(), EPS);
        Transform quarter = new Transform();
        quarter.rotateX(90);
        AngleAxis3f a = new AngleAxis3f(quarter.getRotate());
        // The angle comes out in radians.
        assertEquals((float) Math.PI / 2, a.getAngle(), EPS);
        assertVector(1, 0, 0, a.getAxis());
        
        // 36 steps of 5 degrees: rounding takes the trace just past -1
        Transform steps = new Transform();
        // 36 steps of -5 degrees make one half turn.
        for (int i = 0; i < 36; i++)
        {
            steps.rotateX(-5);
        }
        a = new AngleAxis3f(steps.getRotate());
        assertEquals((float) Math.PI, a.getAngle(), EPS);
        assertEquals(1f, Math.abs(a.getAxis().x), EPS);
    }
    
    @Test
    public void halfTurnsTakeTheirAxisFromTheDiagonal()
    {
        // a half turn about n is 2 n n' - 1; each case has a different largest diagonal entry
        float[][] axes = {{0.70710677f, 0.70710677f, 0}, {0, 0.8f, 0.6f}, {0.6f, 0, 0.8f}, {0, 0.6f, 0.8f}};
        Matrix3f[] turns = {new Matrix3f(0, 1, 0, 1, 0, 0, 0, 0, -1), new Matrix3f(-1, 0, 0, 0, 0.28f, 0.96f, 0, 0.96f, -0.28f),
                new Matrix3f(-0.28f, 0, 0.96f, 0, -1, 0, 0.96f, 0, 0.28f), new Matrix3f(-1, 0, 0, 0, -0.28f, 0.96f, 0, 0.96f, 0.28f)};
        for (int i = 0; i < turns.length; i++)
        {
            AngleAxis3f a = new AngleAxis3f(turns[i]);
            assertEquals((float) Math.PI, a.getAngle(), EPS);
            assertVector(axes[i][0], axes[i][1], axes[i][2], a.getAxis());
        }
        Transform xy = new Transform();
        xy.rotateX(180);
        xy.rotateY(180);
        // Half turns about x and then about y make a half turn about z, and the axis must point
        // along +z.
        assertVector(0, 0, 1, new AngleAxis3f(xy.getRotate()).getAxis());
    }
}
