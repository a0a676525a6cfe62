/*
 * Renders through the toolkit's platform into a screen-sized off-screen image and reads back its
 * pixels to check clipping, colour, alpha blending, tinting and scaling. Before each test,
 * startFrame points the platform at a fresh image's Graphics, so an untouched pixel reads 0, fully
 * transparent.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MIDP2RenderingPlatformTest
{
    private TorneDorImage mFrame;
    private IRenderingPlatform mPlatform;

    @Before
    public void startFrame()
    {
        mFrame = new TorneDorImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mPlatform = Toolkit.getRenderingPlatform();
        mPlatform.beginRenderingFrame(mFrame.getGraphics());
    }

    private int pixel(int x, int y)
    {
        return mFrame.getImage().getBitmap().getPixel(x, y);
    }

    /** UiClip narrows the platform clip; fills keep to it, and clip and colour reach the Graphics that text is drawn on. */
    @Test
    public void clipAndColourReachTheGraphics()
    {
        assertEquals(Toolkit.getScreenWidth(), mPlatform.getClipWidth());

        // The clip becomes x 10 to 30, and clipRect then cuts it to 10 to 25, which is 15 wide, so
        // (5,15) and (27,15) stay empty.
        UiClip.intersect(mPlatform, 10, 10, 20, 20);
        mPlatform.clipRect(0, 0, 25, 25);
        mPlatform.setColor(0xFF0000);
        mPlatform.fillRect(0, 0, 100, 100);

        assertEquals(0xFFFF0000, pixel(15, 15));
        assertEquals(0, pixel(5, 15));
        assertEquals(0, pixel(27, 15));
        assertEquals(15, mPlatform.getGraphicsContext().getClipWidth());

        // FPS sets the colour on the platform and draws with its Graphics
        mPlatform.setColor(0x0000FF);
        mPlatform.getGraphicsContext().fillRect(0, 0, 100, 100);
        assertEquals(0xFF0000FF, pixel(20, 20));
        assertEquals(0, pixel(5, 5));

        mPlatform.setClip(0, 0, 0, 0);
        mPlatform.fillRect(0, 0, 100, 100);
        assertEquals(0, pixel(50, 50));
    }

    /** FadeScreen's half-alpha fill blends over what is drawn. */
    @Test
    public void alphaFillBlends()
    {
        mPlatform.setColor(0x0000FF);
        mPlatform.fillRect(0, 0, 10, 10);

        // Red at alpha 128 over blue gives about half of each channel. Over a transparent pixel
        // the alpha becomes about 128 and red stays near 255.
        FadeScreen.drawFullScreen(0xFF0000, 128);

        int blended = pixel(5, 5);
        assertEquals(0xFF, blended >>> 24);
        assertEquals(128, (blended >> 16) & 0xFF, 1);
        assertEquals(127, blended & 0xFF, 1);
        int overTransparent = pixel(50, 50);
        assertEquals(128, overTransparent >>> 24, 1);
        assertEquals(255, (overTransparent >> 16) & 0xFF, 2);
    }

    /** The ghost-building green tints an image; pushParameters/popParameters bring neutral back. */
    @Test
    public void colorModificationTintsImages()
    {
        Image grey = Image.createImage(4, 4);
        grey.getBitmap().eraseColor(0xFF404040);
        TorneDorImage image = new TorneDorImage(grey);

        mPlatform.pushParameters();
        // With 0x80 as neutral, the expected 0xFF209E20 from grey 0x40 matches each channel moving
        // by twice its offset from 0x80: 0x40 + 2*(0x70-0x80) gives 0x20 for red and blue, and
        // 0x40 + 2*(0xAF-0x80) gives 0x9E for green.
        mPlatform.setColorModification(0xFF70AF70);
        mPlatform.drawImage(image, 0, 0, 0, 20);
        mPlatform.popParameters();
        mPlatform.drawImage(image, 10, 0, 0, 20);

        assertEquals(0xFF209E20, pixel(1, 1));
        assertEquals(0xFF404040, pixel(11, 1));
        assertEquals(0xFF808080, mPlatform.getColorModification());
    }

    /** The scale (1024 = 100%) applies to a fill's position and size. */
    @Test
    public void scaleAppliesToPositionAndSize()
    {
        // 2048 doubles the size, so the 10x10 fill at (10,10) covers 20 to 40 on each axis:
        // (21,21) and (39,39) are green, while (15,15) and (41,41) are not.
        mPlatform.setScale(2048, 2048);
        mPlatform.setColor(0x00FF00);
        mPlatform.fillRect(10, 10, 10, 10);
        mPlatform.setScale(1024, 1024);

        assertEquals(0xFF00FF00, pixel(21, 21));
        assertEquals(0xFF00FF00, pixel(39, 39));
        assertEquals(0, pixel(41, 41));
        assertEquals(0, pixel(15, 15));
    }
}
