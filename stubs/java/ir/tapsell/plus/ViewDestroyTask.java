package ir.tapsell.plus;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for Tapsell Plus's posted task that destroys an AdMob banner view (mode 0).
 */
public final class ViewDestroyTask implements Runnable {
    private final AdView view;
    private final int mode;

    public ViewDestroyTask(AdView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) AdMobBannerListener.destroyView(view);
    }
}
