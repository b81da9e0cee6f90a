package ir.tapsell.plus;

import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Stand-in for Tapsell Plus's posted task that tells the app its ad could not be shown.
 */
public final class ShowErrorTask implements Runnable {
    private final ShowParameter showParameter;
    private final String message;
    private final int mode;

    public ShowErrorTask(ShowParameter showParameter, String message, int mode) {
        this.showParameter = showParameter;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShowLauncher.notifyShowError(showParameter, message);
    }
}
