/*
 * Full-screen colour flash kept in static state: playFadeEffect starts a countdown, logicUpdate
 * works out the alpha for each tick and counts down, and doDraw paints the tinted rectangle while
 * time remains. Only one fade exists at a time, because a new call overwrites the shared fields,
 * and hide ends it by zeroing the countdown.
 */
package com.tornedor.dollars;

public class FadeScreen {

    private static final boolean DEBUG_ALPHA_VALUE = false;
    private static int smTimerFadeTime;
    private static int smTimerFadeCurrentTime;
    private static int smTimerFadeEndTimeModifier;
    private static int smTimerFadeDrawAlpha;
    private static int smTimerTargetColor;
    private static int smTimerMaxAlpha;
    public static final int FADE_FROM_ALPHA_COLOR = 0x01;
    public static final int FADE_TO_AND_FROM_ALPHA_COLOR = 0x02;

    public static void doDraw() {
        if (smTimerFadeCurrentTime > 0) {
            drawFullScreen(smTimerTargetColor, smTimerFadeDrawAlpha);
        }
    }

    public static void drawFullScreen(int color, int alpha) {
        if (alpha > 0) {
            IRenderingPlatform graph = Toolkit.getRenderingPlatform();
            // Alpha is capped at 255, shifted into the top byte and added to the colour, so the
            // colour must carry no alpha bits of its own; red 0xFF0000 with alpha 178 gives
            // 0xB2FF0000.
            graph.setColorARGB(((Math.min(255, alpha)) << 24) + color);
            graph.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        }
    }

    public static void hide() {
        smTimerFadeCurrentTime = 0;
    }

    public static void logicUpdate(int timeElapsed) {

        // The timer counts down, so in a 500 ms fade the value 400 takes the second branch with
        // progress 150 of 250, and the value 100 takes the first branch with progress 100 of 250.
        // Alpha is computed before the decrement.
        if (smTimerFadeCurrentTime > 0) {

            // Alpha rises during the first half of the fade and falls during the second half
            smTimerFadeDrawAlpha = (smTimerFadeCurrentTime < (smTimerFadeTime >> 1)
                    ? DavinciUtilities.interpolateValue(0, smTimerMaxAlpha, smTimerFadeCurrentTime, (smTimerFadeTime >> 1))
                    : DavinciUtilities.interpolateValue(smTimerMaxAlpha, 0, smTimerFadeCurrentTime - (smTimerFadeTime >> 1), (smTimerFadeTime >> 1)));

            smTimerFadeCurrentTime -= timeElapsed;
        } else {
            // Once the countdown reaches zero or below, both timers are zeroed and doDraw stops
            // painting.
            smTimerFadeTime = 0;
            smTimerFadeCurrentTime = 0;
        }
    }

    public static void initializeFadeGraphics() {
    }

    public static void playEffectBloodSight() {
        final int red = 0xff << 16;
        final int green = 0;
        final int blue = 0;
        // 255 * 0.70f is 178.5, which the cast truncates to 178.
        final int alpha = (int) (255 * 0.70f);
        final int duration = 500;
        playFadeEffect(red + green + blue, alpha, duration, FADE_FROM_ALPHA_COLOR);
    }

    public static void playFadeEffect(int targetColor, int maxAlpha, int time, int timerFadeEffectMode) {

        smTimerFadeTime = time;
        smTimerFadeEndTimeModifier = 0;

        switch (timerFadeEffectMode) {
        case FADE_FROM_ALPHA_COLOR:
            // Starting at the midpoint skips the upper half of the countdown. After one tick at
            // exactly the midpoint, only the first branch runs; for the blood effect that is 250
            // ms of a 500 ms fade.
            smTimerFadeCurrentTime = smTimerFadeTime >> 1;
            break;
        case FADE_TO_AND_FROM_ALPHA_COLOR:
            smTimerFadeCurrentTime = smTimerFadeTime;
            break;
        default:
            smTimerFadeCurrentTime = smTimerFadeTime;
            break;
        }

        FadeScreen.smTimerTargetColor = targetColor;
        FadeScreen.smTimerMaxAlpha = maxAlpha;
        FadeScreen.smTimerFadeDrawAlpha = 0;
    }
}
