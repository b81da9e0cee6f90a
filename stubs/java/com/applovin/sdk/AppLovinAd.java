package com.applovin.sdk;

/**
 * Stand-in for an AppLovin ad (the stand-in never loads one).
 */
public interface AppLovinAd {
    String getZoneId();
}
