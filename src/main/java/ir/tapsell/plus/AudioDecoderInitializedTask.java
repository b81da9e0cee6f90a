/*
 * Captures the arguments of an audio-decoder-initialized event so they can run later as a
 * Runnable, forwarding them to the analytics listener reached through the dispatcher's listener
 * chain.
 */
package ir.tapsell.plus;

public final class AudioDecoderInitializedTask implements Runnable {
    public final EventDispatcher owner;
    public final String decoderName;
    public final long positionUs;
    public final long durationUs;
    public AudioDecoderInitializedTask(EventDispatcher eventDispatcher, String decoderName, long positionUs, long durationUs) {
        this.owner = eventDispatcher;
        this.decoderName = decoderName;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.owner;
        String decoderName = this.decoderName;
        long positionUs = this.positionUs;
        long durationUs = this.durationUs;
        // static read whose value is not used
        int sdkInt = DeviceUtil.SDK_INT;
        // The dispatcher's listener chain must be non-null by the time run executes, or this
        // dereference throws.
        dispatcher.listener.outer.analyticsListener.onAudioDecoderInitialized(decoderName, positionUs, durationUs);
    }
}
