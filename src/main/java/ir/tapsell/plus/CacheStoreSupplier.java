/*
 * Guava Supplier that builds a fresh RendererFactory from the stored Context on every get call, so
 * callers never share an instance.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.google.common.base.Supplier;

public final class CacheStoreSupplier implements Supplier<RendererFactory> {
    public final Context appContext;

    public CacheStoreSupplier(Context context) {
        this.appContext = context;
    }

    @Override
    public final RendererFactory get() {
        return new RendererFactory(this.appContext);
    }
}
