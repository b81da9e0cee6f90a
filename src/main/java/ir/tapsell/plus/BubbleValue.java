/*
 * Holds one chart bubble point with current x, y, z values and target values. Color, size and
 * shape are fixed fields. setValues writes the same triple to both the current and the target
 * values, so a new point starts with its targets equal to its position. equals and hashCode are
 * built from the coordinates plus those fixed fields.
 */
package ir.tapsell.plus;

import java.util.Arrays;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;

public final class BubbleValue {
    public float x;
    public float y;
    public float z;
    public float targetX;
    public float targetY;
    public float targetZ;
    /**
     * These three fields are final and have constant initializers, so every instance holds the
     * same values. Equality between two instances therefore comes down to their six coordinates.
     */
    public final int colorIndex = ChartUtils.DEFAULT_COLOR;
    public final int sizeIndex = ChartUtils.DEFAULT_DARKEN_COLOR;
    public final ValueShape shape = ValueShape.CIRCLE;

    public BubbleValue() {
        setValues(0.0f, 0.0f, 0.0f);
    }

    public BubbleValue(float x, float y, float z) {
        setValues(x, y, z);
    }

    public void setValues(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BubbleValue that = (BubbleValue) o;
        if (this.colorIndex != that.colorIndex) return false;
        if (this.sizeIndex != that.sizeIndex) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        if (Float.compare(that.targetX, this.targetX) != 0) return false;
        if (Float.compare(that.targetY, this.targetY) != 0) return false;
        if (Float.compare(that.targetZ, this.targetZ) != 0) return false;
        if (Float.compare(that.x, this.x) != 0) return false;
        if (Float.compare(that.y, this.y) != 0) return false;
        if (Float.compare(that.z, this.z) != 0) return false;
        if (!Arrays.equals((char[]) null, (char[]) null)) return false;
        return this.shape == that.shape;
    }

    public int hashCode() {
        // Each coordinate that compares equal to zero (0.0f or -0.0f) adds 0; otherwise its int
        // bit pattern is added before the running sum is multiplied by 31.
        int result = (this.x != 0.0f ? Float.floatToIntBits(this.x) : 0) * 31;
        result = (result + (this.y != 0.0f ? Float.floatToIntBits(this.y) : 0)) * 31;
        result = (result + (this.z != 0.0f ? Float.floatToIntBits(this.z) : 0)) * 31;
        result = (result + (this.targetX != 0.0f ? Float.floatToIntBits(this.targetX) : 0)) * 31;
        result = (result + (this.targetY != 0.0f ? Float.floatToIntBits(this.targetY) : 0)) * 31;
        // 923521 is 31 to the fourth power, so the sum that includes targetZ is multiplied by 31
        // four times before colorIndex is added, and then by 31 again before sizeIndex.
        result = (((result + (this.targetZ != 0.0f ? Float.floatToIntBits(this.targetZ) : 0)) * 923521 + this.colorIndex) * 31 + this.sizeIndex) * 31;
        ValueShape bubbleShapeType = this.shape;
        return (result + (bubbleShapeType != null ? bubbleShapeType.hashCode() : 0)) * 31;
    }

    /**
     * Only x, y and z go into the text; the target values are left out.
     */
    public String toString() {
        return TextBuilders.appendAndBuild(
                new StringBuilder("BubbleValue [x=").append(this.x).append(", y=").append(this.y).append(", z="),
                "]",
                this.z);
    }
}
