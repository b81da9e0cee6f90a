package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * Stand-in for Tapsell Plus's posted task that tells the app its ad request failed.
 */
public final class RequestTask implements Runnable {
    private final AdRequestParameters requestParameters;
    private final String message;
    private final int mode;

    public RequestTask(AdRequestParameters requestParameters, String message, int mode) {
        this.requestParameters = requestParameters;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShowLauncher.notifyRequestError(requestParameters, message);
    }
}
