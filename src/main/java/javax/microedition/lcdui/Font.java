/*
 * Maps the MIDP face, style and size constants onto an Android typeface and a pixel text size held
 * in a private anti-aliased Paint, and reads that paint's integer metrics once at construction.
 * Height and baseline position are derived from those cached metrics, widths are measured with the
 * paint, and applyTo copies the typeface and size onto another paint such as the text paint of
 * Graphics. getFont builds a new instance on every call.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A system font: an Android typeface at a text size in pixels.
 */
public class Font
{
    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;
    public static final int FACE_PROPORTIONAL = 64;

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;

    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_LARGE = 16;

    private static final int SMALL_TEXT_SIZE = 12;
    private static final int MEDIUM_TEXT_SIZE = 16;
    private static final int LARGE_TEXT_SIZE = 22;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint.FontMetricsInt mMetrics;

    private Font(int face, int style, int size)
    {
        // Any face other than monospace or proportional, FACE_SYSTEM included, falls back to the
        // default typeface.
        Typeface typeface = face == FACE_MONOSPACE ? Typeface.MONOSPACE
                : face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
        // Only the bold bit of the style is read, so other style bits are ignored.
        mPaint.setTypeface(Typeface.create(typeface, (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
        // Any size value other than SMALL or LARGE gets the medium size of 16 px.
        mPaint.setTextSize(size == SIZE_SMALL ? SMALL_TEXT_SIZE : size == SIZE_LARGE ? LARGE_TEXT_SIZE : MEDIUM_TEXT_SIZE);
        // Read after both typeface and size are set, because the metrics depend on them.
        mMetrics = mPaint.getFontMetricsInt();
    }

    public static Font getFont(int face, int style, int size)
    {
        return new Font(face, style, size);
    }

    /**
     * Line height in pixels.
     */
    public int getHeight()
    {
        // Ascent is negative, so an ascent of -15 and a descent of 4 give a height of 19.
        return mMetrics.descent - mMetrics.ascent;
    }

    public int stringWidth(String str)
    {
        // Rounding up means a width of 10.2 becomes 11, never narrower than the drawn text.
        return (int) Math.ceil(mPaint.measureText(str));
    }

    public int charWidth(char ch)
    {
        return (int) Math.ceil(mPaint.measureText(String.valueOf(ch)));
    }

    /**
     * Distance from the top of a line to its baseline.
     */
    int getBaselinePosition()
    {
        // With an ascent of -15 the baseline lies 15 px below the top of the line.
        return -mMetrics.ascent;
    }

    /**
     * Sets this font's typeface and size on a paint.
     */
    void applyTo(Paint paint)
    {
        paint.setTypeface(mPaint.getTypeface());
        paint.setTextSize(mPaint.getTextSize());
    }
}
