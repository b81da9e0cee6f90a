/*
 * Static wrappers: one returns a new WindowInsets.Builder, the other registers
 * baselineAlignedChildIndex as an int inspection property and returns the id the mapper assigns.
 */
package ir.tapsell.plus;

import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class ViewInspectorHelper {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }
}
