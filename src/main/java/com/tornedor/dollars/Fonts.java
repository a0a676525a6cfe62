/*
 * Loads five bitmap fonts once in init and exposes them through static getters. init builds each
 * ImageFont from an image resource and a byte-array resource. It then registers heavy 2, light and
 * heavy 1 as MenuObject's default fonts, so menus get them only after init has run. Before that
 * the getters return null.
 */
package com.tornedor.dollars;

import java.io.IOException;

import javax.microedition.lcdui.Font;

public class Fonts {

    private static ImageFont mImageFontTitle;

    private static ImageFont mImageFontLight;

    private static ImageFont mImageFontHeavy1;

    private static ImageFont mImageFontHeavy2;

    private static ImageFont mImageFontHeavy3;

    public static ImageFont getHeavy1() {
        return mImageFontHeavy1;
    }

    public static ImageFont getHeavy2() {
        return mImageFontHeavy2;
    }

    public static ImageFont getHeavy3() {
        return mImageFontHeavy3;
    }

    public static ImageFont getLight() {
        return mImageFontLight;
    }

    public static ImageFont getTitle() {
        return mImageFontTitle;
    }

    public static void init() {
        // An IOException anywhere in this block is swallowed. Fonts assigned before the failure
        // stay set, while later ones and the menu defaults stay null. All five images are created
        // before any font, so a failure there leaves every font null.
        try {
            TorneDorImage imageFont0 = new TorneDorImage(65545);
            TorneDorImage imageFont1 = new TorneDorImage(65544);
            TorneDorImage imageFont2 = new TorneDorImage(65543);
            TorneDorImage imageFont3 = new TorneDorImage(65542);
            TorneDorImage imageFont4 = new TorneDorImage(65547);

            Font fMonospaceBitmap = null;
            Font fLetterSpacingBitmap = null;
            Font fSmalllBitmap = null;
            Font fBigBitmap = null;
            if (imageFont0 == null) {
                fMonospaceBitmap = Font.getFont(0, 1, 0);
            }
            if (imageFont1 == null) {
                fLetterSpacingBitmap = Font.getFont(0, 1, 0);
            }
            if (imageFont2 == null) {
                fSmalllBitmap = Font.getFont(0, 1, 0);
            }
            if (imageFont3 == null) {
                fBigBitmap = Font.getFont(0, 1, 0);
            }
            mImageFontLight = new ImageFont(imageFont0, Toolkit.getResourceByteArray(65540), fMonospaceBitmap, 0, -1);
            mImageFontHeavy1 = new ImageFont(imageFont1, Toolkit.getResourceByteArray(65539), fLetterSpacingBitmap, 0xFFFFFF, 0);
            mImageFontHeavy2 = new ImageFont(imageFont2, Toolkit.getResourceByteArray(65538), fSmalllBitmap, 0xFFFF00, 0);
            mImageFontHeavy3 = new ImageFont(imageFont3, Toolkit.getResourceByteArray(65537), fBigBitmap, 0xFFFF00, 0);
            mImageFontTitle = new ImageFont(imageFont4, Toolkit.getResourceByteArray(65541), fBigBitmap, 0xFFFF00, 0);

            // This call comes last because the three fonts it registers have to exist first.
            MenuObject.setDefaultImageFonts(mImageFontHeavy2, mImageFontLight, mImageFontHeavy1);
        } catch (IOException e) {

        }

    }

}
