/*
 * Declares an analytics callback contract that merges the player, media-source, bandwidth and DRM
 * listener interfaces. It adds hooks for audio and video decoder lifecycles, first-frame
 * rendering, dropped frames, underruns and codec or sink errors. Besides pure event callbacks it
 * has control methods for binding a player, registering a further listener, signalling a seek
 * start and releasing.
 */
package ir.tapsell.plus;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.collect.ImmutableList;

@Deprecated
public interface AnalyticsListener extends Player.Listener, MediaSourceEventListener,
        BandwidthMeter.EventListener, DrmSessionEventListener {

    /**
     * Reports the queue of media period ids along with the current one; currentPeriod may be null
     * when there is none.
     */
    void onMediaPeriodsChanged(ImmutableList<MediaSource.MediaPeriodId> mediaPeriods,
                               @Nullable MediaSource.MediaPeriodId currentPeriod);

    void bindPlayer(Player player, Looper applicationLooper);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
                                   long initializationDurationMs);

    void onDroppedFrames(int count, long elapsedMs);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    /**
     * Carries a total offset in microseconds together with the number of frames it covers, for
     * example 3000 over 30 frames.
     */
    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void onAudioDecoderReleased(String decoderName);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /**
     * decoderReuseEvaluation may be null here, as it may in the video variant below.
     */
    void onAudioInputFormatChanged(Format format,
                                   @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioDisabled(DecoderCounters decoderCounters);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
                                   long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onAudioCodecError(Exception audioCodecError);

    void onVideoInputFormatChanged(Format format,
                                   @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoDisabled(DecoderCounters decoderCounters);

    void onVideoCodecError(Exception videoCodecError);

    void notifySeekStarted();

    void release();

    /**
     * Takes the library's own analytics listener type, not this interface, even though both share
     * the same simple name.
     */
    void addListener(com.google.android.exoplayer2.analytics.AnalyticsListener listener);

}
