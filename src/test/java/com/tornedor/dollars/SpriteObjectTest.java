/*
 * Checks SpriteObject drawing and timing. With native graphics, the first test draws frame 7 of a
 * loaded animation into a screen-sized image. It then compares the frame's last blit pixel by
 * pixel with its source region, and checks that pixels just outside the sprite stay empty. The
 * second test builds an animation from text in which each frame's collision box width names the
 * frame. It advances time through logicUpdate to see which frame is current, both looping and
 * played once.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;

@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteObjectTest
{
    /**
     * The price font (one frame per digit, as NumberFont reads it) draws the chosen frame with its
     * pivot on the draw point: every blit's image region lands at the point plus its offset.
     */
    @Test
    public void drawsTheCurrentFrameAtTheDrawPoint()
    {
        AssetHost.start();
        SpriteObject digits = new SpriteObject(DavinciUtilities.loadAnimation(65806));
        // At least ten frames, one per digit 0 to 9.
        assertTrue(digits.getFrameCount() >= 10);
        digits.setAnimationFrame(7);

        TorneDorImage frame = new TorneDorImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        // Routes the sprite's drawing into the frame image's graphics, so draw writes pixels that
        // can be read back.
        Toolkit.getRenderingPlatform().beginRenderingFrame(frame.getGraphics());
        digits.draw(100, 100);

        Bitmap drawn = frame.getImage().getBitmap();
        Animation animation = digits.getCurrentAnimationData();
        int[] blits = animation.getBlits(7);
        assertTrue(blits.length > 0);
        // Each blit is BLIT_SIZE ints; here index last is the image, last+1 and last+2 the source
        // x and y, last+3 and last+4 the width and height, and last+5 and last+6 the offset from
        // the draw point.
        int last = blits.length - Animation.BLIT_SIZE;
        Bitmap source = animation.getImage(blits[last]).getImage().getBitmap();
        boolean opaqueSeen = false;
        for (int y = 0; y < blits[last + 4]; y++)
        {
            for (int x = 0; x < blits[last + 3]; x++)
            {
                int pixel = source.getPixel(blits[last + 1] + x, blits[last + 2] + y);
                // Only fully opaque pixels are compared, since translucent ones blend with what
                // lies under them.
                if ((pixel >>> 24) == 0xFF)
                {
                    opaqueSeen = true;
                    assertEquals(pixel, drawn.getPixel(100 + blits[last + 5] + x, 100 + blits[last + 6] + y));
                }
            }
        }
        // Guards against a blit whose region is wholly transparent, which would make the loop
        // check nothing.
        assertTrue(opaqueSeen);
        // One pixel left of the sprite's left edge (draw x minus pivot x) must still be 0, the
        // empty image's value.
        assertEquals(0, drawn.getPixel(100 - digits.getPivotX() - 1, 100));
        // The first row below the sprite (draw y minus pivot y plus height) must also be
        // untouched.
        assertEquals(0, drawn.getPixel(100, 100 - digits.getPivotY() + digits.getHeight()));
    }

    /** Frames follow the time; a sprite played once holds its last frame and reports the end. */
    @Test
    public void playsItsFramesInTime()
    {
        // the box width tells the frame: 1, 2, 3
        SpriteObject sprite = new SpriteObject(new Animation(
                "frame 100\nbox 0 0 1 1\nframe 50\nbox 0 0 2 1\nframe 100\nbox 0 0 3 1\n", false));
        // Frames last 100, 50 and 100 ms, a 250 ms cycle: 260 ms wraps to 10 ms (frame 1), and 100
        // ms more reaches 110 ms (frame 2).
        assertTrue(sprite.isLooping());
        sprite.logicUpdate(260);
        assertEquals(1, sprite.getCollisionBox(0).getWidth());
        sprite.logicUpdate(100);
        assertEquals(2, sprite.getCollisionBox(0).getWidth());

        // Played once from the start, 160 ms falls in frame 3 (150 to 250 ms); 100 ms more passes
        // the end, so the last frame stays and the end is reported.
        sprite.setAnimation(0, 1, false);
        sprite.logicUpdate(160);
        assertEquals(3, sprite.getCollisionBox(0).getWidth());
        assertFalse(sprite.isFinishedAnimation());
        sprite.logicUpdate(100);
        assertEquals(3, sprite.getCollisionBox(0).getWidth());
        assertTrue(sprite.isFinishedAnimation());
    }
}
