package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin's banner view: loading asks the SDK's ad service for the zone's next ad,
 * which the stand-in never has, so the load listener hears that there is no fill.
 */
public class AppLovinAdView extends FrameLayout {
    private final AppLovinSdk sdk;
    private final AppLovinAdSize adSize;
    private final String zoneId;
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdViewEventListener adViewEventListener;
    private boolean destroyed;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.adSize = adSize;
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener adViewEventListener) {
        this.adViewEventListener = adViewEventListener;
    }

    public AppLovinAdSize getSize() {
        return adSize;
    }

    public void loadNextAd() {
        // Without a load listener this stub does nothing, while AppLovin's view still loads and
        // shows an ad; with one, the load always ends in no fill.
        if (destroyed || adLoadListener == null) return;
        sdk.getAdService().loadNextAdForZoneId(zoneId, adLoadListener);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
