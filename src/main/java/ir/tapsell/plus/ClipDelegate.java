/*
 * Abstract holder of a shaped layout's clipping state; subclasses decide how applyClip clips and
 * report the result through isClipped.
 */
package ir.tapsell.plus;

import android.graphics.Path;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * How a shaped layout clips to its shape (Material's ShapeableDelegate, newer than the served
 * 1.2.1): the shape's path, whether to clip by drawing (compat) rather than by the outline.
 */
public abstract class ClipDelegate {
    public boolean compatClipping;
    /**
     * Final and created once, so subclasses reuse this one path object rather than replace it.
     */
    public final Path shapePath = new Path();

    public abstract void applyClip(@NonNull FrameLayout layout);

    public abstract boolean isClipped();
}
