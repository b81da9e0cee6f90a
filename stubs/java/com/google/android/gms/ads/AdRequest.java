package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (AdMob's) ad request, which the build doesn't take from the
 * registry: the served SDK reaches Google's ad servers and loads its engine from Google Play
 * services, neither of which is here. It carries nothing; the stand-in never serves an ad.
 */
public class AdRequest {
    /** The error code AdMob gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /** Builds an ad request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
