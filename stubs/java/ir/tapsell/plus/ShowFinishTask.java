package ir.tapsell.plus;

import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Stand-in for Tapsell Plus's posted task run when a full-screen ad is done: tells the app it closed.
 */
public final class ShowFinishTask implements Runnable {
    private final ShowParameter showParameter;
    private final int mode;

    public ShowFinishTask(ShowParameter showParameter, int mode) {
        this.showParameter = showParameter;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShowLauncher.notifyShowClosed(showParameter);
    }
}
