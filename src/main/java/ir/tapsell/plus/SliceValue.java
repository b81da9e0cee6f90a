/*
 * Pie-chart slice with a current and an origin value; the color fields always hold library
 * defaults, so equality and hashing come down to the two floats.
 */
package ir.tapsell.plus;

import java.util.Arrays;
import lecho.lib.hellocharts.util.ChartUtils;

public final class SliceValue {
    public final int color = ChartUtils.DEFAULT_COLOR;
    public final int darkenColor = ChartUtils.DEFAULT_DARKEN_COLOR;
    public float value;
    public float originValue;

    public SliceValue() {
        this.value = 0.0f;
        this.originValue = 0.0f;
    }

    @Override
    public final int hashCode() {
        float f = this.value;
        // Zero contributes 0 instead of its bits; -0.0f also tests equal to 0.0f here, so both
        // hash alike.
        int hashCode = (f != 0.0f ? Float.floatToIntBits(f) : 0) * 31;
        float f2 = this.originValue;
        return (((((hashCode + (f2 != 0.0f ? Float.floatToIntBits(f2) : 0)) * 961) + this.color) * 31 + this.darkenColor) * 31 + 2) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SliceValue.class != obj.getClass()) {
            return false;
        }
        SliceValue sliceValue = (SliceValue) obj;
        // Float.compare is used, so NaN equals NaN while 0.0f and -0.0f differ.
        return this.color == sliceValue.color && this.darkenColor == sliceValue.darkenColor && Float.compare(0.0f, 0.0f) == 0 && Float.compare(sliceValue.originValue, this.originValue) == 0 && Float.compare(sliceValue.value, this.value) == 0 && Arrays.equals((char[]) null, (char[]) null);
    }

    @Override
    public final String toString() {
        StringBuilder r = new StringBuilder("SliceValue [value=");
        return ToastHelper.appendValue(r, "]", this.value);
    }

    /**
     * Both value and origin start at f; the no-arg form starts both at zero.
     */
    public SliceValue(float f) {
        this.value = f;
        this.originValue = f;
    }
}
