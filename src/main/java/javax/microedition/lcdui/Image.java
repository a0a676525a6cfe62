package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * An image held in an Android bitmap. Images decoded from data are immutable; images created
 * with a size are mutable and can be drawn into through {@link #getGraphics()}.
 */
public class Image
{
    private final Bitmap mBitmap;

    private Image(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    /**
     * Decodes an image file (PNG, JPEG, GIF) held in part of an array.
     *
     * @throws IllegalArgumentException if the data is not a decodable image.
     */
    public static Image createImage(byte[] imageData, int imageOffset, int imageLength)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
        if (bitmap == null)
            throw new IllegalArgumentException("image data can not be decoded");

        return new Image(bitmap);
    }

    /**
     * A new mutable image, white as MIDP images start.
     */
    public static Image createImage(int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return new Image(bitmap);
    }

    /**
     * A new Graphics that draws into this image. The image must be mutable.
     */
    public Graphics getGraphics()
    {
        return new Graphics(new Canvas(mBitmap));
    }

    public int getWidth()
    {
        return mBitmap.getWidth();
    }

    public int getHeight()
    {
        return mBitmap.getHeight();
    }

    /**
     * The bitmap behind this image, for drawing it with Android means.
     */
    public Bitmap getBitmap()
    {
        return mBitmap;
    }
}
