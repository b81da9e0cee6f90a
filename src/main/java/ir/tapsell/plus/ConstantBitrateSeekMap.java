/*
 * Seek map for a stream whose frames all share one byte size, so a time maps to a byte offset by
 * arithmetic alone. The constructor derives the frame count and the duration from the input
 * length. getSeekPoints turns a time into a frame index, bounds it with constrainValue to 0 and
 * frameCount - 1, and returns that frame's point. When that frame starts before the requested
 * time, it also returns the next frame.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.audio.MpegAudioUtil.Header;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * A constant bitrate {@link SeekMap}.
 */
@Deprecated
public final class ConstantBitrateSeekMap implements SeekMap {

  public final long firstFrameOffset;
  public final int bytesPerFrame;
  public final Header header;
  public final long frameCount;
  public final long durationUs;

  /**
   * @param header The audio header associated with the first frame.
   * @param bytesPerFrame The number of bytes in each frame.
   * @param firstFrameOffset The offset of the first frame in the input.
   * @param inputLength The input length in bytes.
   */
  public ConstantBitrateSeekMap(
          Header header, int bytesPerFrame, long firstFrameOffset, long inputLength) {
    this.header = header;
    this.bytesPerFrame = bytesPerFrame;
    this.firstFrameOffset = firstFrameOffset;
    // Integer division drops trailing bytes that do not fill a whole frame; e.g. 10,000 bytes
    // after the offset with frameSize 418 give 23 frames.
    frameCount = ((inputLength - firstFrameOffset) / header.frameSize);
    // The duration is the time at the end of the last whole frame, not at the end of the input.
    durationUs = getTimeUsAtPosition(frameCount * bytesPerFrame);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // For example, sampleRate 44100, bytesPerFrame 1152 and timeUs 1,000,000 give 44,100,000,000 /
    // 1,152,000,000, which truncates to frame 38.
    long targetFrame = (timeUs * header.sampleRate / (bytesPerFrame * 1000000L));
    targetFrame = SampleIndexSearch.constrainValue(targetFrame, 0, frameCount - 1);
    long seekPosition = firstFrameOffset + targetFrame * header.frameSize;
    long seekTimeUs = getTimeUsAtPosition(targetFrame * bytesPerFrame);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // Continuing the example, 38 * 1152 = 43,776 scaled by 1000000 over 44100 is about 992,653 µs,
    // before the target, so frame 39 becomes the second point.
    if (seekTimeUs < timeUs) {
      // The last frame has no successor, so its point is returned twice.
      if (targetFrame == frameCount - 1) {
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
      }
      long secondSeekPosition = seekPosition + header.frameSize;
      long secondSeekTimeUs = getTimeUsAtPosition((targetFrame + 1) * bytesPerFrame);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }
  }

  private long getTimeUsAtPosition(long position) {
    return SampleIndexSearch.scaleValue(position, 1000000L, header.sampleRate);
  }
}
