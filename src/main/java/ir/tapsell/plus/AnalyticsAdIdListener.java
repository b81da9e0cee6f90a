/*
 * Answers two callback roles from one stored context and session id, forwarding each to a static
 * helper; the runtime type of the context decides which role an instance can serve.
 */
package ir.tapsell.plus;

import android.app.Application;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;

public final class AnalyticsAdIdListener implements ListenerSet.Event, TapsellAdvertisingIdProvider.AdvertisingIdListener {
    public final Object context;
    public final String sessionId;

    public AnalyticsAdIdListener(Object context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    @Override
    public void invoke(Object listener) {
        // Casts context to EventTime, so an instance built with any other context throws
        // ClassCastException here.
        DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) context, sessionId, (AnalyticsListener) listener);
    }

    @Override
    public void onAdIdTermination() {
        // Casts the same field to Application instead.
        ir.tapsell.sdk.h1.c((Application) context, sessionId);
    }
}
