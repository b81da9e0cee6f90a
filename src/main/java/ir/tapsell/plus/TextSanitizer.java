package ir.tapsell.plus;

import android.widget.TextView;

/**
 * Reads what the user typed in a field, without the spaces around it.
 */
public final class TextSanitizer {

    private TextSanitizer() {
    }

    /** The field's text with leading and trailing white space removed; no text gives "". */
    public static String getTrimmedText(TextView field) {
        CharSequence text = field.getText();
        return text == null ? "" : text.toString().trim();
    }
}
