/*
 * Provider that returns the app's package name, read from the Context held by a ContextFactory. A
 * null name throws NullPointerException rather than being returned.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.util.SparseArray;

@Deprecated
public final class PackageNameProvider implements Provider {

    public final Object contextProvider;

    public PackageNameProvider() {
        this.contextProvider = new SparseArray<>();
    }

    public PackageNameProvider(ContextFactory contextFactory) {
        this.contextProvider = contextFactory;
    }

    @Override
    public Object get() {
        // get works only on instances built with a ContextFactory, because contextProvider is cast
        // to that type here.
        Context context = (Context) ((ContextFactory)contextProvider).context;
        String packageName = context.getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
