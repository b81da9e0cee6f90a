/*
 * Declares a callback that receives a non-null RectF as a mask rectangle.
 */
package ir.tapsell.plus;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface MaskRectTarget {
    void setMaskRectF(@NonNull RectF rect);
}
