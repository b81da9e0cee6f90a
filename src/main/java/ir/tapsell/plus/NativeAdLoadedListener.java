/*
 * Native ad load listener whose callback ignores the loaded ad.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

}
