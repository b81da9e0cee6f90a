/*
 * Immutable AutoValue type grouping an Android Context, a non-null string id, and a primary and a
 * fallback RequestCallback for one request.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public
abstract class AdRequest {
    public
    abstract Context context();

    @NonNull
    public
    abstract String id();

    public
    abstract RequestCallback callback();

    public
    abstract RequestCallback fallbackCallback();
}
