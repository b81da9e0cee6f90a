/*
 * Bundleable.Creator whose fixed kind picks which type a Bundle is restored into, plus a static
 * logging helper.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionParameters;

public final class BundleableFactory implements Bundleable.Creator {

    public final int kind;

    public BundleableFactory(int kind) {
        this.kind = kind;
    }

    public static void logMessage(String prefix, String which, String message) {
        // Joins prefix and which into the second Logger.log argument; the message goes first.
        Logger.log(message, new StringBuilder(prefix).append(which).toString());
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 0 restores via Format.a; every other kind restores TrackSelectionParameters.
        switch (kind) {
            case 0:
                return Format.a(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }
}
