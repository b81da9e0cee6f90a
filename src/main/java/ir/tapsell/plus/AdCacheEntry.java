/*
 * AutoValue type pairing optional raw bytes with an iterable of RequestItem entries.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdCacheEntry {

    @Nullable
    public abstract byte[] getData();

    public abstract Iterable<RequestItem> getItems();

}
