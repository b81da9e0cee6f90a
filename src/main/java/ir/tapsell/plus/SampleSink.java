package ir.tapsell.plus;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

/** Receives sample data and associated timestamps. */
public interface SampleSink {
  void setTimestamp(long timestamp);

  void writeSampleData(ExtractorOutput input, int length);

  /**
   * May throw ParserException when the sample metadata cannot be parsed.
   */
  void writeSampleMetadata(
      ParsableByteArray data,
      long timeUs,
      int size,
      boolean isLastSampleOfFrame) throws
      ParserException;

  /**
   * Called to inform the sample sink that a seek has occurred.
   */
  void seek(long timeUs, long offsetBytes);
}
