package ir.tapsell.plus;

import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Stand-in for Tapsell Plus's posted task that tells the app about its shown ad: mode 1 that it
 * opened, any other that it closed.
 */
public final class ShowStatusTask implements Runnable {
    private final ShowParameter showParameter;
    private final int mode;

    public ShowStatusTask(ShowParameter showParameter, int mode) {
        this.showParameter = showParameter;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1)
            ShowLauncher.notifyShowOpened(showParameter);
        else
            ShowLauncher.notifyShowClosed(showParameter);
    }
}
