/*
 * Holds two unrelated helpers: a sniffer that peeks at the start of a stream to judge whether it
 * is an MP4 with an accepted brand, and a converter from ASCII digits to Persian digits.
 * sniffBrands walks atom headers using StreamProbe peeks and reads brand entries from one atom
 * type. It stops at atom types it treats as fragment markers.
 */
package ir.tapsell.plus;

import java.io.IOException;

@Deprecated
public final class Mp4Utils {

  /**
   * Brands accepted by exact match after the prefix test in sniffBrands. Order does not matter
   * because the search stops at the first hit.
   */
  public static final int[] compatibleBrands = {
          1769172845, 1769172786, 1769172787, 1769172788,
          1769172789, 1769172790, 1769172793, 1635148593,
          1752589105, 1751479857, 1635135537, 1836069937,
          1836069938, 862401121, 862401122, 862417462,
          862417718, 862414134, 862414646, 1295275552,
          1295270176, 1714714144, 1801741417, 1295275600,
          1903435808, 1297305174, 1684175153, 1769172332,
          1885955686};

  public static final char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

  public static boolean sniffBrands(StreamProbe input, boolean alowFragmentedMp4, boolean omitNullTerminator) throws IOException {
    long inputLength = input.getLength();
    // Scans at most 4096 bytes, or the whole input when it is shorter and its length is known; a
    // length of -1 means unknown.
    long searchLimit = inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L;
    int bytesToSearch = (int) searchLimit;
    ParsableByteArray scratch = new ParsableByteArray(64);
    boolean isFragmentedMp4 = false;
    int bytesSearched = 0;
    boolean foundGoodFileType = false;
    int headerSize;
    while(bytesSearched < bytesToSearch) {
      scratch.reset(8);
      if (!input.peekFully(scratch.data, 0, 8, true)) {
        break;
      }

      long atomSize = scratch.readUnsignedInt();
      int atomType = scratch.readInt();
      // A 32-bit size of 1 means a 64-bit size follows the type, making the header 16 bytes. A
      // size of 0 means the atom runs to the end of the input.
      if (atomSize == 1L) {
        input.peekFully(scratch.data, 8, 8);
        scratch.setLimit(16);
        atomSize = scratch.readUnsignedLong();
        headerSize = 16;
      } else {
        if (atomSize == 0L) {
          long endPosition = input.getLength();
          if (endPosition != -1L) {
            atomSize = endPosition - input.getPeekPosition() + 8L;
          }
        }
        headerSize = 8;
      }

      long headerSizeLong = headerSize;
      if (atomSize < headerSizeLong) {
        return false;
      }

      bytesSearched += headerSize;
      if (atomType == 1836019574) {
        // This atom's body is not skipped, so the atoms inside it are scanned next. The window
        // grows by its size, capped at the input length.
        bytesToSearch += (int) atomSize;
        if (inputLength != -1L && (long)bytesToSearch > inputLength) {
          bytesToSearch = (int) inputLength;
        }
      } else if (atomType == 1836019558 || atomType == 1836475768) {
        isFragmentedMp4 = true;
        break;
      } else {
        if (bytesSearched + atomSize - headerSizeLong >= (long)bytesToSearch) {
          break;
        }

        int bytesToSkip = (int)(atomSize - headerSizeLong);
        bytesSearched += bytesToSkip;
        if (atomType == 1718909296) {
          // Fewer than 8 body bytes cannot hold the first entry plus the skipped second word, so
          // the stream is rejected.
          if (bytesToSkip < 8) {
            return false;
          }

          scratch.reset(bytesToSkip);
          input.peekFully(scratch.data, 0, bytesToSkip);
          int brandsCount = bytesToSkip / 4;

          for(int i = 0; i < brandsCount; ++i) {
            // The second 4-byte entry is never tested. For example, a 16-byte body gives 4
            // entries, and entries 0, 2 and 3 are checked.
            if (i == 1) {
              scratch.skipBytes(4);
            } else {
              int brand = scratch.readInt();
              if (brand >>> 8 == 3368816 || brand == 1751476579 && omitNullTerminator) {
                foundGoodFileType = true;
                break;
              }

              boolean brandCompatible = false;
              int[] compatibleBrands = Mp4Utils.compatibleBrands;

              for (int compatibleBrand : compatibleBrands) {
                if (compatibleBrand == brand) {
                  brandCompatible = true;
                  break;
                }
              }

              if (brandCompatible) {
                foundGoodFileType = true;
                break;
              }
            }
          }

          if (!foundGoodFileType) {
            return false;
          }
        } else if (bytesToSkip != 0) {
          input.advancePeekPosition(bytesToSkip);
        }
      }
    }

    // Example: an accepted brand with no fragment marker passes only when alowFragmentedMp4 is
    // false.
    return foundGoodFileType && alowFragmentedMp4 == isFragmentedMp4;
  }

  public static String toPersianDigits(String text) {
    // Non-digits are copied unchanged, except '٫', which becomes '،'. For example, "12.5" becomes
    // "۱۲.۵".
    if (text.isEmpty()) {
      return "";
    }

    StringBuilder result = new StringBuilder();
    int length = text.length();

    for (int i = 0; i < length; i++) {
      char currentChar = text.charAt(i);
      if ('0' <= currentChar && currentChar <= '9') {
        int digit = Integer.parseInt(String.valueOf(currentChar));
        result.append(persianDigits[digit]);
      } else if (currentChar == '٫') {
        result.append('،');
      } else {
        result.append(currentChar);
      }
    }

    return result.toString();
  }
}
