package ir.tapsell.plus;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages: a toast that shows a label and a message, as the screens show a failed start of
 * their online layer, and the text builder that ends a value's description.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /** Shows the label followed by the message in a short toast. */
    public static void show(String label, String message, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, label + message, Toast.LENGTH_SHORT).show();
    }

    /** Appends the value and then the suffix to the builder and returns the whole text. */
    public static String appendValue(StringBuilder builder, String suffix, float value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
