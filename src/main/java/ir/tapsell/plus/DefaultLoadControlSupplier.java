/*
 * Guava Supplier that returns a new DefaultLoadControl with default settings on every get call.
 */
package ir.tapsell.plus;

import androidx.media3.exoplayer.DefaultLoadControl;

import com.google.common.base.Supplier;

public final class DefaultLoadControlSupplier implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }
}
