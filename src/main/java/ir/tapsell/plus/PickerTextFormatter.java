/*
 * NumberPicker formatter that turns each value into its decimal string and passes it through
 * Mp4Utils.toPersianDigits.
 */
package ir.tapsell.plus;

import android.widget.NumberPicker;

public final class PickerTextFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return Mp4Utils.toPersianDigits(value + "");
    }
}
