/*
 * Registers object properties with an inspector PropertyMapper; mapThumb uses the platform thumb
 * attribute, while mapCollapseIcon takes its attribute id from the caller.
 */
package ir.tapsell.plus;

import android.view.inspector.PropertyMapper;

public final class ToolbarPropertyMappers {
    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("collapseIcon", i);
    }
}
