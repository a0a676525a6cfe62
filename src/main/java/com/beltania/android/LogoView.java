package com.beltania.android;

import android.content.Context;
import android.widget.ImageView;

/**
 * The billing provider's logo at the top of each dialog.
 */
public final class LogoView extends ImageView
{
    public LogoView(Context context)
    {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_START);
        setPadding(4, 4, 4, 4);
    }
}
