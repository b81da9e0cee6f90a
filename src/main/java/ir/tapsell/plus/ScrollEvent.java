/*
 * Immutable record of a map scroll, holding its source MapView and x and y values. Its toString
 * looks like "ScrollEvent [source=..., x=10, y=20]".
 */
package ir.tapsell.plus;

import org.osmdroid.views.MapView;

public final class ScrollEvent {
    public final MapView source;
    public final int scrollX;
    public final int scrollY;
    public ScrollEvent(MapView source, int x, int y) {
        this.source = source;
        this.scrollX = x;
        this.scrollY = y;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollEvent [source=");
        sb.append(this.source);
        sb.append(", x=");
        sb.append(this.scrollX);
        sb.append(", y=");
        sb.append(this.scrollY);
        sb.append("]");
        return sb.toString();
    }
}
