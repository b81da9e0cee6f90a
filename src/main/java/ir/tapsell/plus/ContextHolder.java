/*
 * Immutable holder of one context, given to the zoom touch listener so it can reach the activity's
 * decor view.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * Where ImageZoomTouchListener draws its zoomed copy: the context (an Activity) whose decor view
 * holds the overlays.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
