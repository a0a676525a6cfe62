/*
 * Stand-in for the JSR-184 (Mobile 3D Graphics) class of the same name, which neither Android nor
 * Maven Central provides. It holds only what M3GRenderingPlatform uses and renders nothing.
 */
package javax.microedition.m3g;

public class Camera
{
    private final float[] mParallel = new float[4];

    /**
     * Sets a parallel projection: view height, aspect ratio, near and far plane.
     */
    public void setParallel(float fovy, float aspectRatio, float near, float far)
    {
        mParallel[0] = fovy;
        mParallel[1] = aspectRatio;
        mParallel[2] = near;
        mParallel[3] = far;
    }
}
