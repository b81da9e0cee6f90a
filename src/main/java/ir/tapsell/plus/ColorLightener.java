/*
 * Produces a pale tint of an ARGB color by pulling its red, green and blue toward white while
 * leaving alpha untouched.
 */
package ir.tapsell.plus;

import android.graphics.Color;

public final class ColorLightener {

    // Blends each color channel 80% toward white, keeping alpha.
    public static int lighten(int color) {
        // Each channel maps from 0..255 into roughly 204..255; a zero channel gives 0.8 * 255 =
        // 204, and the int cast truncates rather than rounds.
        int red = (int) ((Color.red(color) * 0.19999999f / 255.0f + 0.8f) * 255.0f);
        int green = (int) ((Color.green(color) * 0.19999999f / 255.0f + 0.8f) * 255.0f);
        int blue = (int) ((Color.blue(color) * 0.19999999f / 255.0f + 0.8f) * 255.0f);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

}
