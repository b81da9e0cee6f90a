/*
 * Assigns a MIME type array to EditorInfo.contentMimeTypes, declaring which content types the
 * editor accepts.
 */
package ir.tapsell.plus;

import android.view.inputmethod.EditorInfo;

public final class InputContentHelper {
    public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }
}
