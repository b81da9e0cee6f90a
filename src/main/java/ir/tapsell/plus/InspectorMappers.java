/*
 * Registers int view properties with an inspector PropertyMapper; each call returns the id later
 * used to report that property's value.
 */
package ir.tapsell.plus;

import android.view.inspector.PropertyMapper;

public final class InspectorMappers {
    public static int mapSwitchPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("switchPadding", i);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetRight", i);
    }
}
