/*
 * Supplies a fixed corner radius for a material shape, clamped so it never exceeds half the
 * shorter side of the bounds it is applied to; equality and hashing depend only on the stored
 * size.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.math.MathUtils;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(@NonNull RectF rectF) {
        // Example: size 30 on a 40 by 100 rect gives min(20, 50) = 20, so the radius becomes 20; a
        // negative size clamps to 0.
        return MathUtils.clamp(this.size, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize other = (AbsoluteCornerSize) object;
        return this.size == other.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
