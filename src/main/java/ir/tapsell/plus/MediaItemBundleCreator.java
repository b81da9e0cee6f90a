/*
 * Collects several stateless callbacks in one class: a Firebase registrar processor, an observer
 * invoker and two bundle creators, plus a list helper. The main path is fromBundle. It rebuilds a
 * com.google.android.exoplayer2.o.f object from a Bundle, reading each part under a key held in a
 * static field of that class.
 */
package ir.tapsell.plus;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.PercentageRating;

import com.google.common.collect.ImmutableList;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MediaItemBundleCreator implements ComponentRegistrarProcessor, Observers.Invoker,
        com.google.android.exoplayer2.f.a, Bundleable.Creator {
    /**
     * Returns the i-th element counted from the end: i = 1 gives the last element and i = size
     * gives the first; i = 0 or i > size throws IndexOutOfBoundsException.
     */
    public static Object getItemFromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_2(Bundle bundle) {
        return PercentageRating.b(bundle);
    }

    /**
     * The cast rejects objects that are not MediaEventListener, and getClass() rejects null;
     * nothing else is done with the listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((MediaEventListener) obj).getClass();
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        // Each optional nested bundle becomes null when absent; otherwise it is decoded by the
        // static creator of its class.
        Bundle drmBundle = bundle.getBundle(com.google.android.exoplayer2.o.f.k);
        com.google.android.exoplayer2.o.d drmConfig = drmBundle == null ? null
                : (com.google.android.exoplayer2.o.d) com.google.android.exoplayer2.o.d.q.fromBundle(drmBundle);
        Bundle adsBundle = bundle.getBundle(com.google.android.exoplayer2.o.f.l);
        com.google.android.exoplayer2.o.a adsConfig = adsBundle != null
                ? (com.google.android.exoplayer2.o.a) com.google.android.exoplayer2.o.a.c.fromBundle(adsBundle)
                : null;
        ArrayList streamKeyBundles = bundle.getParcelableArrayList(com.google.android.exoplayer2.o.f.m);
        // Absent lists decode to empty immutable lists rather than null.
        ImmutableList streamKeys = streamKeyBundles == null ? ImmutableList.of()
                : BundleListUtil.fromBundleList(new StreamKeyCreator(), streamKeyBundles);
        ArrayList subtitleBundles = bundle.getParcelableArrayList(com.google.android.exoplayer2.o.f.o);
        ImmutableList subtitles = subtitleBundles == null ? ImmutableList.of()
                : BundleListUtil.fromBundleList(com.google.android.exoplayer2.o.i.o, subtitleBundles);
        // The Uri is the only required entry, and a missing Uri throws NullPointerException; the
        // two strings may come back null.
        return new com.google.android.exoplayer2.o.f(Objects.requireNonNull((Uri) bundle.getParcelable(com.google.android.exoplayer2.o.f.i)),
                bundle.getString(com.google.android.exoplayer2.o.f.j), drmConfig, adsConfig, streamKeys,
                bundle.getString(com.google.android.exoplayer2.o.f.n), subtitles, null);
    }
}
