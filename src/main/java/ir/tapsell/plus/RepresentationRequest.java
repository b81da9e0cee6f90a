package ir.tapsell.plus;

import com.google.android.exoplayer2.Format;

/**
 * The DASH representation a segment base builds URLs for (the role of ExoPlayer's
 * Representation): its format; MultiSegment is one of many segments.
 */
public class RepresentationRequest {
    public final Format format;

    public RepresentationRequest(Format format) {
        this.format = format;
    }

    /** A representation made of many segments. */
    public static class MultiSegment extends RepresentationRequest {
        public MultiSegment(Format format) {
            super(format);
        }
    }
}
