/*
 * Runs one of three deferred UI actions on one target, chosen by taskId: 0 passes it to
 * ActivityCompat.a, 1 shows the SingleQuestion zero-options warning, and any other value
 * invalidates a Toolbar menu.
 */
package ir.tapsell.plus;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import ir.almelix.mpapp.fragments.quiz.SingleQuestion;

public final class ActivityTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActivityTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the cast for its taskId, or run throws ClassCastException.
        if (this.taskId == 0) {
            ActivityCompat.a((Activity) this.target);
        } else if (this.taskId != 1) {
            ((Toolbar) this.target).invalidateMenu();
        } else {
            SingleQuestion.showZeroOptionsWarning((SingleQuestion) this.target);
        }
    }
}
