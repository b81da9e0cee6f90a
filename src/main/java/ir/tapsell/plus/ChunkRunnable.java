/*
 * A Runnable whose int type chooses what to do with target. Type 0 passes a k source to the
 * callback held in its q field unless its field L is true; any other type hands the target to
 * m0.c.
 */
package ir.tapsell.plus;

public final class ChunkRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ChunkRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.google.android.exoplayer2.source.k source = (com.google.android.exoplayer2.source.k) this.target;
                if (!source.L) {
                    com.google.android.exoplayer2.source.o.a callback = source.q;
                    // getClass throws NullPointerException when q is null, before a is called.
                    callback.getClass();
                    callback.a(source);
                    return;
                }
                return;
            default:
                ir.tapsell.sdk.m0.c((ir.tapsell.sdk.m0) this.target);
                return;
        }
    }
}
