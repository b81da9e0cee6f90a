/*
 * A Runnable whose type chooses the work: type 0 runs AnimationHandler.a on the target, and any
 * other type passes it to TapsellPlusManager.notifyInitListener.
 */
package ir.tapsell.plus;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class ProxyRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target must match the type passed here, or run throws ClassCastException.
     */
    public ProxyRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AnimationHandler.a((AnimationHandler) this.target);
                return;
            default:
                TapsellPlusManager.notifyInitListener((TapsellPlusInitListener) this.target);
                return;
        }
    }
}
