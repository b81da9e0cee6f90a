/*
 * NumberPicker formatter that turns the value into its decimal string and passes it through
 * Mp4Utils.toPersianDigits.
 */
package ir.tapsell.plus;

import android.widget.NumberPicker;

public final class NumberFormatter implements NumberPicker.Formatter {
    @Override // android.widget.NumberPicker.Formatter
    public final String format(int value) {
        return Mp4Utils.toPersianDigits(value + "");
    }
}
