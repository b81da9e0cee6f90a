package ir.tapsell.plus;

import com.google.firebase.installations.FirebaseInstallations;

import ir.almelix.mpapp.fragments.quiz.descriptive.SingleQuestionDescFragment;

/**
 * Runs one of two deferred calls on {@link #target}: mode 0 goes to
 * {@link FirebaseInstallations}, any other mode to {@link SingleQuestionDescFragment}.
 */
public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public DispatchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only exactly 0 takes the FirebaseInstallations path. Every other value, negatives
        // included, goes to the fragment, and a target of the wrong type makes the cast throw.
        if (mode == 0) {
            FirebaseInstallations.d((FirebaseInstallations) this.target);
            return;
        }
        SingleQuestionDescFragment.showZeroOptionsWarning((SingleQuestionDescFragment) this.target);
    }
}
