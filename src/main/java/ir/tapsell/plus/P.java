package ir.tapsell.plus;

import android.widget.TextView;

/**
 * Short name of {@link TextSanitizer#getTrimmedText}, kept for its callers in the screens' forms:
 * what the user typed in a field, trimmed.
 */
public final class P {

    private P() {
    }

    public static String a(TextView field) {
        return TextSanitizer.getTrimmedText(field);
    }
}
