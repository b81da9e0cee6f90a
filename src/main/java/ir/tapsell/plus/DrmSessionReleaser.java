/*
 * Wraps a call on one DefaultDrmSession in a Runnable, so the call can be posted to a handler or
 * executor and run later on that thread.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.drm.DefaultDrmSession;

public final class DrmSessionReleaser implements Runnable {

    // region ---------------------- Fields ---------------------
    public final DefaultDrmSession session;
    // endregion ---------------------- Fields ---------------------

    // region ---------------------- Constructor ---------------------
    public DrmSessionReleaser(DefaultDrmSession session) {
        this.session = session;
    }
    // endregion ---------------------- Constructor ---------------------

    // region ---------------------- Runnable ---------------------
    @Override
    public final void run() {
        // Calls the session's b method with a null argument; the runnable holds no other state.
        session.b(null);
    }
    // endregion ---------------------- Runnable ---------------------

}
