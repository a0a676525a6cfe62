package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;

@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFontTest
{
    /** Number of pixels of the colour inside the rectangle, and outside it. */
    private static int[] count(Bitmap bitmap, int rgb, int left, int top, int right, int bottom)
    {
        int[] inOut = new int[2];
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                if ((bitmap.getPixel(x, y) & 0xFFFFFFFF) == (0xFF000000 | rgb))
                {
                    boolean inside = x >= left && x < right && y >= top && y < bottom;
                    inOut[inside ? 0 : 1]++;
                }
            }
        }
        return inOut;
    }

    /** The fonts Fonts.init builds from the shipped data: widths add up, and a glyph is drawn in the font colour where the anchor puts it. */
    @Test
    public void shippedFontMeasuresAndDrawsGlyphs()
    {
        AssetHost.start();
        Fonts.init();
        ImageFont font = Fonts.getHeavy1();

        int a = font.charWidth('A');
        assertTrue(a > 0);
        assertTrue(font.isCharacterSupported('A'));
        // the glyph set is the data's: a control character has none
        assertFalse(font.isCharacterSupported('\u0001'));
        assertEquals(a + font.charWidth('B') + a, font.stringWidth("ABA"));

        TorneDorImage target = new TorneDorImage(200, 100);
        font.drawString(target.getGraphics(), "A", 100, 50, Graphics.RIGHT | Graphics.BOTTOM);
        int[] white = count(target.getImage().getBitmap(), 0xFFFFFF, 100 - a, 50 - font.getHeight(), 100, 50);
        assertTrue(white[0] > 0);
        assertEquals(0, white[1]);
    }

    /** Without image and data (the menu blink font), the system font draws in the given colour within the clip. */
    @Test
    public void systemFontFallbackDrawsInItsColour() throws Exception
    {
        Font system = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        ImageFont font = new ImageFont(null, null, system, 0xFF0000, 0);
        assertEquals(system.stringWidth("Menu"), font.stringWidth("Menu"));
        assertEquals(system.getHeight(), font.getHeight());

        TorneDorImage target = new TorneDorImage(200, 100);
        Graphics g = target.getGraphics();
        g.setClip(0, 0, 200, 40);
        font.drawString(g, "MMMM", 10, 40, Graphics.LEFT | Graphics.VCENTER);
        int[] red = count(target.getImage().getBitmap(), 0xFF0000, 0, 0, 200, 40);
        assertTrue(red[0] > 0);
        assertEquals(0, red[1]);
    }
}
