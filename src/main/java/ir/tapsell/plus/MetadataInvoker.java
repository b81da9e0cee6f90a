/*
 * Observer invoker that calls onMetadata with its stored Metadata on each object passed in, which
 * must be a Player.Listener.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataInvoker implements Observers.Invoker {
    public final Metadata metadata;

    public MetadataInvoker(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onMetadata(this.metadata);
    }
}
