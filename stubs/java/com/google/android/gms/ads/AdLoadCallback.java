package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's full-screen ad load callback; both outcomes do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
