/*
 * Stand-in for the JSR-184 (Mobile 3D Graphics) class of the same name, which neither Android nor
 * Maven Central provides. It holds only what M3GRenderingPlatform uses and renders nothing.
 */
package javax.microedition.m3g;

public class Graphics3D
{
    private Object mTarget;
    private final int[] mViewport = new int[4];

    public void bindTarget(Object target)
    {
        if (mTarget != null)
            throw new IllegalStateException("a target is already bound");
        mTarget = target;
    }

    public void releaseTarget()
    {
        mTarget = null;
    }

    public void setViewport(int x, int y, int width, int height)
    {
        mViewport[0] = x;
        mViewport[1] = y;
        mViewport[2] = width;
        mViewport[3] = height;
    }
}
