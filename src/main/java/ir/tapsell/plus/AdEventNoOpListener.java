/*
 * Receives ad events from the interactive media ads library and ignores every one, for places
 * where a listener object must be supplied.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class AdEventNoOpListener implements AdEvent.AdEventListener {

    // region ---------------------- Implementations ---------------------
    @Override
    public void onAdEvent(AdEvent adEvent) {
        // do nothing
    }
    // endregion ---------------------- Implementations ---------------------

}
