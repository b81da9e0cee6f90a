/*
 * Builds the renderer array for a player, sharing the one mediaCodecSelector made in the
 * constructor between the video and audio entries. The order is video, audio, text, metadata, then
 * AuxiliaryRenderer, and each output listener goes to the entry of its kind.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

import java.util.ArrayList;

@Deprecated
public final class RendererFactory implements RendererFactoryBase {
    public final Context context;
    public final com.google.android.exoplayer2.mediacodec.b mediaCodecSelector;

    public RendererFactory(Context context) {
        this.context = context;
        this.mediaCodecSelector = new com.google.android.exoplayer2.mediacodec.b();
    }

    @Override
    public final com.google.android.exoplayer2.y[] createRenderers(Handler eventHandler,
            com.google.android.exoplayer2.j.b videoRendererEventListener,
            com.google.android.exoplayer2.j.b audioRendererEventListener,
            com.google.android.exoplayer2.j.b textRendererOutput,
            com.google.android.exoplayer2.j.b metadataRendererOutput) {
        ArrayList<com.google.android.exoplayer2.y> rendererList = new ArrayList<com.google.android.exoplayer2.y>();
        com.google.android.exoplayer2.mediacodec.b mediaCodecSelector = this.mediaCodecSelector;
        Context context = this.context;
        rendererList.add(new VideoRenderer(context, mediaCodecSelector, eventHandler, videoRendererEventListener));
        // A builder whose c field is still null gets a DefaultAudioSink.g made from an empty
        // AudioProcessor array before the DefaultAudioSink is built from it.
        DefaultAudioSink.e sinkBuilder = new DefaultAudioSink.e(context);
        if (sinkBuilder.c == null) {
            AudioProcessor[] processors = new AudioProcessor[0];
            sinkBuilder.c = new DefaultAudioSink.g(processors);
        }
        rendererList.add(new com.google.android.exoplayer2.audio.f(context, mediaCodecSelector, eventHandler, audioRendererEventListener, new DefaultAudioSink(sinkBuilder)));
        // Text and metadata entries take the handler's looper, so eventHandler must be non-null.
        rendererList.add(new TextRenderer(textRendererOutput, eventHandler.getLooper()));
        rendererList.add(new com.google.android.exoplayer2.metadata.a(metadataRendererOutput, eventHandler.getLooper()));
        rendererList.add(new AuxiliaryRenderer());
        // A zero-length array lets toArray allocate one of the right size, keeping list order.
        return rendererList.toArray(new com.google.android.exoplayer2.y[0]);
    }
}
