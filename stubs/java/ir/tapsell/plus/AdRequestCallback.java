package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * Stand-in for the Tapsell Plus SDK's ad request callback: told that an ad is ready (response) or
 * that the request failed (error). Both do nothing unless overridden.
 */
public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
