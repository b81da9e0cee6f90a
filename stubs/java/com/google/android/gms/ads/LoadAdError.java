package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's load error; the stand-in always fails a load with "no fill".
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
