package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's waterfall fetch callback; both outcomes do nothing unless overridden.
 */
public abstract class WaterfallCallback {
    public void onWaterfallReceived() {
    }

    public void onWaterfallError(String error) {
    }
}
