/*
 * Static wrappers over two platform calls: mapping a "title" object property through a
 * PropertyMapper, and setting tappable element insets on a WindowInsets.Builder.
 */
package ir.tapsell.plus;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class WindowInsetsHelper {
        public static int mapTitleProperty(PropertyMapper propertyMapper, int i) {
                return propertyMapper.mapObject("title", i);
        }

        public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
                builder.setTappableElementInsets(insets);
        }
}
