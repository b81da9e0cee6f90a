/*
 * Holds four stateless ColorSchemeFactory instances that turn three floats into a ColorResult by
 * passing f, f2 and f3 to Interpolations.interpolate with 0 and 255 as the channel ends. They
 * differ in which channel stays at 255 and which one is computed.
 */
package ir.tapsell.plus;

public final class ColorSchemes {
    /**
     * Red stays 255 while green is computed from 0 toward 255; this is the only scheme that passes
     * true.
     */
    public static final ColorSchemeFactory fadeInGreen = new ColorSchemeFactory() {
        @Override // ir.tapsell.plus.ColorSchemeFactory
        public final ColorResult evaluate(float f, float f2, float f3) {
            int green = Interpolations.interpolate(f2, 0, 255, f3, f);
            return new ColorResult(255, green, true);
        }
    };
    /**
     * Green stays 255 and red is computed from 255 toward 0.
     */
    public static final ColorSchemeFactory fadeOutRed = new ColorSchemeFactory() {
        @Override // ir.tapsell.plus.ColorSchemeFactory
        public final ColorResult evaluate(float f, float f2, float f3) {
            int red = Interpolations.interpolate(f2, 255, 0, f3, f);
            return new ColorResult(red, 255, false);
        }
    };
    /**
     * Both channels use the same arguments with opposite ends, so red falls as green rises.
     */
    public static final ColorSchemeFactory fadeOutRedFadeInGreen = new ColorSchemeFactory() {
        @Override // ir.tapsell.plus.ColorSchemeFactory
        public final ColorResult evaluate(float f, float f2, float f3) {
            int red = Interpolations.interpolate(f2, 255, 0, f3, f);
            int green = Interpolations.interpolate(f2, 0, 255, f3, f);
            return new ColorResult(red, green, false);
        }
    };
    public static final ColorSchemeFactory fadeInBlend = new ColorSchemeFactory() {
        @Override // ir.tapsell.plus.ColorSchemeFactory
        public final ColorResult evaluate(float f, float f2, float f3) {
            // A split point comes from ColorMath.lerp with 0.35f; red is computed over f2 to that
            // point and green over that point to f3, so the two changes run in separate stretches.
            float point = ColorMath.lerp(f3, f2, 0.35f, f2);
            int red = Interpolations.interpolate(f2, 255, 0, point, f);
            int green = Interpolations.interpolate(point, 0, 255, f3, f);
            return new ColorResult(red, green, false);
        }
    };
}
