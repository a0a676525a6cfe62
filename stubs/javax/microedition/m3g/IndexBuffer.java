/*
 * Stand-in for the JSR-184 (Mobile 3D Graphics) class of the same name, which neither Android nor
 * Maven Central provides. It holds only what M3GRenderingPlatform uses and renders nothing.
 */
package javax.microedition.m3g;

public class IndexBuffer
{
}
