/*
 * Registers "thumbTint" as an object property on a PropertyMapper and returns the id it assigns.
 */
package ir.tapsell.plus;

import android.view.inspector.PropertyMapper;

public final class ThumbTintProperties {
    public static int mapThumbTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("thumbTint", attributeId);
    }
}
