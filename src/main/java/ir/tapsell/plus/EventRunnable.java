/*
 * Defers one of three actions as a Runnable, chosen by the int given to the constructor: passing
 * an exception to an audio event dispatcher, applying a queued update to a player object, or
 * requesting an ad through TapsellPlusManager. target and payload are cast in run() to the types
 * the chosen branch expects, so a mismatched pair fails there with a ClassCastException rather
 * than at construction.
 */
package ir.tapsell.plus;

import android.app.Activity;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.Arrays;
import java.util.List;

public final class EventRunnable implements Runnable {
    public final int type; // 0: audio error, 1: playback info update, otherwise: ad request
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, payload, then type. Any type other than 0 or 1, such as
     * 2, selects the ad request branch.
     */
    public EventRunnable(Object target, Object payload, int i) {
        this.type = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) target, (Exception) EventRunnable.this.payload);
                return;
            case 1:
                boolean positionDiscontinuity;
                com.google.android.exoplayer2.j player = (com.google.android.exoplayer2.j) target;
                com.google.android.exoplayer2.l.d info = (com.google.android.exoplayer2.l.d) EventRunnable.this.payload;
                // Each run subtracts info.c from player.G and stores the result. Only when it
                // reaches zero is player.A called; for example, G 2 and c 1 leaves 1 and the
                // method just returns.
                int remaining = player.G - info.c;
                player.G = remaining;
                // Values set here stay on the player across runs until the zero case uses them,
                // and player.I is cleared only at the end of that case.
                if (info.d) {
                    player.H = info.e;
                    player.I = true;
                }
                if (info.f) {
                    player.J = info.g;
                }
                if (remaining == 0) {
                    com.google.android.exoplayer2.D timeline = info.b.timeline;
                    if (!player.h0.a.p() && timeline.p()) {
                        player.i0 = -1;
                        player.j0 = 0;
                    }
                    if (!timeline.p()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The timeline's sub-timelines are copied one to one into player.o, so
                        // both lists must have the same size.
                        StateChecks.checkState(asList.size() == player.o.size());
                        for (int i = 0; i < asList.size(); i++) {
                            ((com.google.android.exoplayer2.j.d) player.o.get(i)).b = (com.google.android.exoplayer2.D) asList.get(i);
                        }
                    }
                    long discontinuityPosition;
                    if (player.I) {
                        // A discontinuity is reported only if player.I was set and the new period
                        // id or position differs from the ones held in player.h0.
                        if (info.b.periodId.equals(player.h0.b) && info.b.position == player.h0.r) {
                            positionDiscontinuity = false;
                        } else {
                            positionDiscontinuity = true;
                        }
                        if (positionDiscontinuity) {
                            if (timeline.p() || info.b.periodId.isAd()) {
                                discontinuityPosition = info.b.position;
                            } else {
                                PlaybackStateHolder holder = info.b;
                                MediaPeriodId mediaPeriodId = holder.periodId;
                                long holderPosition = holder.position;
                                Object periodUid = mediaPeriodId.periodUid;
                                com.google.android.exoplayer2.D.b period = player.n;
                                timeline.g(periodUid, period);
                                discontinuityPosition = holderPosition + period.e;
                            }
                        } else {
                            // Both no-discontinuity paths pass this same fixed value as the
                            // position.
                            discontinuityPosition = -9223372036854775807L;
                        }
                    } else {
                        discontinuityPosition = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    player.I = false;
                    player.A(info.b, 1, player.J, positionDiscontinuity, player.H, discontinuityPosition, -1, false);
                    return;
                }
                return;
            default:
                AdRequestParameters parameters = (AdRequestParameters) target;
                // In this branch, target carries the request parameters and payload carries the
                // Activity.
                TapsellPlusManager.requestAd((Activity) EventRunnable.this.payload, parameters);
                return;
        }
    }
}
