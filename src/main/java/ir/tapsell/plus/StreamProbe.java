package ir.tapsell.plus;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/**
 * ExoPlayer's extractor input under the name Mp4Utils sniffs through.
 */
public interface StreamProbe extends ExtractorInput {
}
