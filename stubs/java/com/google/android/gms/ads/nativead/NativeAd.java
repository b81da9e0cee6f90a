package com.google.android.gms.ads.nativead;

/**
 * Stand-in for AdMob's native ad (the stand-in never loads one) and its loaded-ad listener.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
