package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view. It serves no ad: each load tells its listener, on the main
 * thread, that there was no fill, and the view stays empty.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null)
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        // Always reports no fill and shows nothing, unlike AdMob's view, which requests and
        // displays a banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null)
                adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
