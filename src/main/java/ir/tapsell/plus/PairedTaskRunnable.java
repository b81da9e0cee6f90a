/*
 * Defers one of two calls that each need three objects. taskType 0 passes an index, a period id
 * and a LoadEventInfo to F on the executor's this$0.h field, and any other type shows an ad
 * through AdNetworkAdapter.show with its params and callback.
 */
package ir.tapsell.plus;

import android.util.Pair;

import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.Objects;

public final class PairedTaskRunnable implements Runnable {

    public final int taskType;
    public final Object executor;
    public final Object task;
    public final Object resultHolder;

    public PairedTaskRunnable(Object executor, int taskType, Object task, Object resultHolder) {
        this.taskType = taskType;
        this.executor = executor;
        this.task = task;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                com.google.android.exoplayer2.source.i listener = ((com.google.android.exoplayer2.r.a) executor).this$0.h;
                Pair pair = (Pair) task;
                // The Pair must hold an Integer first; a null first throws NullPointerException
                // during unboxing.
                int intValue = (Integer) pair.first;
                com.google.android.exoplayer2.source.h.b periodId = (com.google.android.exoplayer2.source.h.b) pair.second;
                // A null period id throws NullPointerException here, before F is called.
                Objects.requireNonNull(periodId);
                listener.F(intValue, periodId, (LoadEventInfo) resultHolder);
                return;
            default:
                AdShowCallback callback = (AdShowCallback) resultHolder;
                AdNetworkAdapter.show((AdNetworkAdapter) executor, (AdNetworkStandardShowParams) task, callback);
                return;
        }
    }
}
