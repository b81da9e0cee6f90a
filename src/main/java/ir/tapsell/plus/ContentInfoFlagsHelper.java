package ir.tapsell.plus;

import android.view.ContentInfo;

/**
 * Static helper for {@code ContentInfo.Builder.setFlags(int)}.
 */
public final class ContentInfoFlagsHelper {

    /** Apply {@code flags} (a {@code ContentInfo.FLAG_*}
     *  constant or a {@code |} of several) to the supplied
     *  builder. */
    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        // Changes the builder in place and returns nothing, so callers keep their own builder.
        builder.setFlags(flags);
    }
}
