package com.applovin.sdk;

/**
 * Stand-in for AppLovin's ad click listener.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
