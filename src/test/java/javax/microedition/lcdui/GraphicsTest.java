/*
 * Draws into an off-screen Image through its Graphics under the javax.microedition runner, and
 * reads pixels back from the image's bitmap to check clipping and anchored image drawing.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;

import javax.microedition.J2meTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest
{
    /**
     * These are opaque ARGB values as the bitmap returns them, while setColor takes 24-bit RGB
     * such as 0xFF0000.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private static final int GREEN = 0xFF00FF00;

    /** setClip replaces the clip, clipRect intersects it, and an image lands by its anchor. */
    @Test
    public void drawsIntoAnImageWithinTheClipAndByTheAnchor()
    {
        Image image = Image.createImage(40, 40);
        Graphics g = image.getGraphics();

        g.setClip(0, 0, 10, 10);
        g.setClip(20, 20, 10, 10);
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 40, 40);
        // A new image reads white, and the second setClip replaced the first clip, so (5,5) stays
        // untouched.
        assertEquals(WHITE, pixel(image, 5, 5));
        assertEquals(RED, pixel(image, 25, 25));
        assertEquals(WHITE, pixel(image, 35, 35));

        // Clip 20..30 intersected with 25..40 leaves 25..30 on each axis, which gives a width and
        // height of 5.
        g.clipRect(25, 25, 15, 15);
        assertEquals(25, g.getClipX());
        assertEquals(25, g.getClipY());
        assertEquals(5, g.getClipWidth());
        assertEquals(5, g.getClipHeight());
        g.setColor(0x0000FF);
        g.fillRect(0, 0, 40, 40);
        assertEquals(BLUE, pixel(image, 27, 27));
        assertEquals(RED, pixel(image, 22, 22));
        assertEquals(WHITE, pixel(image, 35, 35));

        Image dot = Image.createImage(4, 4);
        Graphics dotGraphics = dot.getGraphics();
        dotGraphics.setColor(0x00FF00);
        dotGraphics.fillRect(0, 0, 4, 4);
        g.setClip(0, 0, 40, 40);
        // BOTTOM|RIGHT puts the 4x4 image's lower-right corner at (10,10), so it covers 6..9 on
        // each axis and (10,10) stays white.
        g.drawImage(dot, 10, 10, Graphics.BOTTOM | Graphics.RIGHT);
        assertEquals(GREEN, pixel(image, 6, 6));
        assertEquals(GREEN, pixel(image, 9, 9));
        assertEquals(WHITE, pixel(image, 10, 10));
        assertEquals(WHITE, pixel(image, 5, 5));
    }

    private static int pixel(Image image, int x, int y)
    {
        return image.getBitmap().getPixel(x, y);
    }
}
