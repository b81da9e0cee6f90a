package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * Stand-in for Tapsell Plus's posted task that answers the app's request with a network's native
 * template response (AdMob's), the text being the template id.
 */
public final class RequestErrorTask implements Runnable {
    private final AdRequestParameters requestParameters;
    private final String text;
    private final int mode;

    public RequestErrorTask(AdRequestParameters requestParameters, String text, int mode) {
        this.requestParameters = requestParameters;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShowLauncher.notifyRequestResponse(requestParameters, text);
    }
}
