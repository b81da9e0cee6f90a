package ir.tapsell.plus;

import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataInvoker implements Observers.Invoker {
    public final Metadata metadata;

    public MetadataInvoker(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.u.c) obj).n(this.metadata);
    }
}
