/*
 * Implements lz with an empty onPause(); assigned as the download request's pause listener.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.lz;

public final class NoOpPauseListener implements lz {
    @Override
    public void onPause() {
    }
}
