package ir.tapsell.plus;

/**
 * Utility class for reading bit sequences from a buffer.
 */
@Deprecated
public final class BitReader {

  /**
   * Bytes are read most significant bit first. limit is an exclusive byte count, so the last
   * readable bit is bit 7 of byte limit - 1.
   */
  public byte[] buffer;

  public int byteOffset;
  /**
   * Every public method returns with this between 0 and 7. A value of 0 means the position is byte
   * aligned.
   */
  public int bitOffset;
  public int limit;

  /** Creates an instance with no data. */
  public BitReader() {
    buffer = SampleIndexSearch.EMPTY_BYTE_ARRAY;
  }

  /**
   * Creates an instance that reads from the given data.
   *
   * @param data The data to be read.
   * @param limit The limit (exclusive) of the data.
   */
  public BitReader(byte[] data, int limit) {
    this.buffer = data;
    this.limit = limit;
  }

  /**
   * Sets the data that the bit reader will read from and resets the bit position.
   *
   * @param data Holds the data to be read.
   * @param limit The limit (exclusive) of the data.
   */
  public void setData(byte[] data, int limit) {
    this.buffer = data;
    byteOffset = 0;
    bitOffset = 0;
    this.limit = limit;
  }

  /**
   * Sets the data that the bit reader will read from and reads its position.
   *
   * @param parsableByteArray A {@link ParsableByteArray} containing both data to be read, as well as
   *     the position to read it from.
   */
  public void resetFrom(ParsableByteArray parsableByteArray) {
    setData(parsableByteArray.data, parsableByteArray.limit);
    // ParsableByteArray keeps its position in bytes, so it is converted to a bit position here.
    setPosition(parsableByteArray.position * 8);
  }

  /**
   * Returns the current byte offset. The position must be byte aligned.
   *
   * @return The byte position of this bit reading.
   */
  public int getByteOffset() {
    Assertions.checkState(bitOffset == 0);
    return byteOffset;
  }

  /**
   * Returns the byte and bit position.
   *
   * @return the position of the bit reader
   */
  public int getPosition() {
    return byteOffset * 8 + bitOffset;
  }

  /**
   * Sets the position represented by getPosition().
   *
   * @param position The desired position.
   */
  public void setPosition(int position) {
    // Splits a bit position into its parts, e.g. position 19 gives byteOffset 2 and bitOffset 3.
    byteOffset = position / 8;
    bitOffset = position - (byteOffset * 8);
    checkPosition();
  }

  /** Determines how many bits are left to be read. */
  public int bitsLeft() {
    // For example, limit 4, byteOffset 1 and bitOffset 3 give 3 * 8 - 3 = 21 bits.
    return (limit - byteOffset) * 8 - bitOffset;
  }

  /**
   * Moves to the start of the next byte if the position is not byte aligned.
   */
  public void alignToByte() {
    if (bitOffset == 0) {
      return;
    }

    bitOffset = 0;
    byteOffset++;
    checkPosition();
  }

  /** Reads a single bit. */
  public boolean readBit() {
    // 0x80 >> bitOffset selects the current bit counting from the top, so bitOffset 0 reads the
    // highest bit.
    boolean returnValue = (buffer[byteOffset] & (0x80 >> bitOffset)) != 0;
    skipBit();
    return returnValue;
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read (between 0 and 32 inclusive).
   * @return The value of the parsed bits.
   */
  public int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }

    int returnValue = 0;

    // Each whole byte crossed is shifted into place above the bits still to come. For example,
    // bitOffset 5 and numBits 6 take the low 3 bits of one byte, shifted left by 3, then the top 3
    // bits of the next.
    bitOffset += numBits;
    while (bitOffset > 8) {
      bitOffset -= 8;
      returnValue |= (buffer[byteOffset++] & 0xFF) << bitOffset;
    }

    returnValue |= (buffer[byteOffset] & 0xFF) >> (8 - bitOffset);

    // Keep only the requested number of bits.
    int subtract = -1 >>> (32 - numBits);
    returnValue &= subtract;

    // Ending exactly on a byte boundary leaves bitOffset at 8, which is folded into the next byte
    // to keep the 0 to 7 range.
    if (bitOffset == 8) {
      bitOffset = 0;
      byteOffset++;
    }

    // The check runs after the position has already moved, and the old position is not restored.
    checkPosition();

    return returnValue;
  }

  /** Skips a single bit. */
  public void skipBit() {
    bitOffset++;
    if (bitOffset == 8) {
      bitOffset = 0;
      byteOffset++;
    }
    checkPosition();
  }

  /**
   * Skips the specified number of bits in the buffer.
   *
   * @param n The number of bits to skip.
   */
  public void skipBits(int n) {
    byteOffset += (n / 8);
    bitOffset += (n % 8);
    // n % 8 and bitOffset are each at most 7, so one carry is always enough.
    if (bitOffset > 7) {
      byteOffset++;
      bitOffset -= 8;
    }
    checkPosition();
  }

  /**
   * Reads {@code numBits} bits into {@code buffer}.
   *
   * @param buffer The array into which the bits should be written.
   * @param numBits The number of bits to read.
   */
  public void readBitsInto(byte[] buffer, int numBits) {
    final int wholeBytes = (numBits >> 3);
    for (int i = 0; i < wholeBytes; i++) {
      // Each output byte takes the low bits of the current byte shifted up and the high bits of
      // the next byte.
      buffer[i] = (byte) (this.buffer[byteOffset++] << bitOffset);
      buffer[i] =
          (byte) ((this.buffer[byteOffset] & 0xFF) >> (8 - bitOffset) | buffer[i]);
    }
    int remainingBits = numBits & 7;
    if (remainingBits == 0) {
      return;
    }
    // Clear the high bits of the final byte that are about to be written.
    buffer[wholeBytes] &= (0xFF >> remainingBits);

    // The remaining bits run past the current byte, so its low bits come first.
    if (bitOffset + remainingBits > 8) {
      buffer[wholeBytes] = (byte) (buffer[wholeBytes]
          | ((this.buffer[byteOffset++] & 0xFF) << bitOffset));
      bitOffset -= 8;
    }

    bitOffset += remainingBits;
    buffer[wholeBytes] =
        (byte)
            (((this.buffer[byteOffset] & 0xFF) >> (8 - bitOffset)) << (8 - remainingBits)
                | buffer[wholeBytes]);

    if (bitOffset == 8) {
      bitOffset = 0;
      byteOffset++;
    }

    checkPosition();
  }

  /** Asserts that the position lies within the limit. */
  public void checkPosition() {
    // byteOffset may equal limit only when bitOffset is 0, which is the exact end of the data.
    Assertions.checkState(
        byteOffset >= 0
            && (byteOffset < limit || (byteOffset == limit && bitOffset == 0)));
  }

  /**
   * Copies {@code length} bytes from the current position into {@code bitArray}. The position
   * must be byte aligned.
   *
   * @param bitArray The array into which the bytes should be copied.
   * @param length The number of bytes to copy.
   */
  public void readAlignedBytes(byte[] bitArray, int length) {
    Assertions.checkState(bitOffset == 0);
    System.arraycopy(buffer, byteOffset, bitArray, 0, length);
    byteOffset += length;
    checkPosition();
  }

  /**
   * Skips bytes. The position must be byte aligned.
   *
   * @param length Number of bytes to skip.
   */
  public void skipAlignedBytes(int length) {
    Assertions.checkState(bitOffset == 0);
    byteOffset += length;
    checkPosition();
  }
}
