/*
 * Runnable that performs one of two actions on its stored target, picked by kind. Kind 0 sets
 * field F on a com.google.android.exoplayer2.source.k target; any other value passes a ViewTask
 * target to ViewKt.a. The target's type must match the kind, or the cast throws
 * ClassCastException.
 */
package ir.tapsell.plus;

import androidx.core.view.ViewKt;

public final class TaskRunnable implements Runnable {

    // Selects which of the two actions run() performs on the target.
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.google.android.exoplayer2.source.k) this.target).F = true;
                return;
            default:
                ViewKt.a((ViewTask) this.target);
                return;
        }
    }
}
