/*
 * Stand-in for the JSR-184 (Mobile 3D Graphics) class of the same name, which neither Android nor
 * Maven Central provides. It holds only what M3GRenderingPlatform uses and renders nothing.
 */
package javax.microedition.m3g;

public class Transform
{
    // Row-major 4x4 matrix, identity at first.
    private final float[] mMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

    /**
     * Multiplies this matrix from the right by a scale.
     */
    public void postScale(float sx, float sy, float sz)
    {
        for (int row = 0; row < 4; row++)
        {
            mMatrix[row * 4] *= sx;
            mMatrix[row * 4 + 1] *= sy;
            mMatrix[row * 4 + 2] *= sz;
        }
    }

    /**
     * Multiplies this matrix from the right by a translation.
     */
    public void postTranslate(float tx, float ty, float tz)
    {
        for (int row = 0; row < 4; row++)
            mMatrix[row * 4 + 3] += mMatrix[row * 4] * tx + mMatrix[row * 4 + 1] * ty + mMatrix[row * 4 + 2] * tz;
    }
}
