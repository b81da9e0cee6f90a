/*
 * Implements pz with an empty a(); used as a download request's callback.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.pz;

public final class NoOpCallback implements pz {
    @Override
    public void a() {
    }
}
