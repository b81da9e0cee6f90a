/*
 * Walks the SEI messages in a buffer and hands caption payloads to every SampleOutput. Each
 * message's type and size are read as a run of 255-valued bytes plus one final byte.
 * consumeSeiNalUnits loops until one byte or less remains, and each pass ends by jumping to the
 * position computed from the header. parseCeaCaption copies the caption bytes to each output in
 * turn, rewinding the shared reader for each one.
 */
package ir.tapsell.plus;

@Deprecated
public final class CeaSeiParser {
    public static void consumeSeiNalUnits(long presentationTimeUs, ByteReader seiBuffer, SampleOutput[] outputs) {
        int payloadSize;
        while (true) {
            int bytesLeft = seiBuffer.bytesLeft();
            boolean identifierMatches = true;
            // A single leftover byte cannot hold both a type byte and a size byte, so parsing
            // stops there.
            if (bytesLeft <= 1) {
                return;
            }
            // The type is summed byte by byte, and a 255 means another byte follows: 255, 255, 4
            // gives 514. Running out of bytes mid-run yields -1.
            int payloadType = 0;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                int typeByte = seiBuffer.readUnsignedByte();
                payloadType += typeByte;
                if (typeByte != 255) {
                    break;
                }
            } while (payloadType <= Integer.MAX_VALUE);
            // The size uses the same encoding as the type; for example 255, 10 is a 265-byte
            // payload.
            payloadSize = 0;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                int sizeByte = seiBuffer.readUnsignedByte();
                payloadSize += sizeByte;
                if (sizeByte != 255) {
                    break;
                }
            } while (payloadSize <= Integer.MAX_VALUE);
            int nextPayloadPosition = seiBuffer.position + payloadSize;
            // A size of -1, or one past the end, makes the rest unreadable. The next position
            // becomes the limit, so bytesLeft is 0 on the next pass and the method returns.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                LogUtil.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                // The four-byte identifier is read only for provider code 49. Provider 47 instead
                // carries one extra byte after the data type code, which is skipped below.
                int userIdentifier = providerCode == 49 ? seiBuffer.readInt() : 0;
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 47) {
                    seiBuffer.skipBytes(1);
                }
                // A caption needs country code 181, provider 49 or 47 and data type 3. For
                // provider 49 the identifier check below must also pass.
                boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    // 1195456820 is "GA94"
                    if (userIdentifier != 1195456820) {
                        identifierMatches = false;
                    }
                    isCaption &= identifierMatches;
                }
                if (isCaption) {
                    parseCeaCaption(presentationTimeUs, seiBuffer, outputs);
                }
            }
            // Repositioning from the header-derived offset means any bytes parseCeaCaption did not
            // read are skipped.
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    public static void parseCeaCaption(long presentationTimeUs, ByteReader seiBuffer, SampleOutput[] outputs) {
        int flags = seiBuffer.readUnsignedByte();
        if ((flags & 64) != 0) {
            // One byte between the flags byte and the caption entries is skipped.
            seiBuffer.skipBytes(1);
            // The low five bits count three-byte entries: flags 0x45 passes the 0x40 test and
            // gives 5 * 3 = 15 bytes.
            int sampleLength = (flags & 31) * 3;
            int sampleStartPosition = seiBuffer.position;
            for (SampleOutput output : outputs) {
                // Every output must receive the same bytes, so the reader is rewound to the first
                // entry before each copy.
                seiBuffer.setPosition(sampleStartPosition);
                output.sampleData(sampleLength, seiBuffer);
                // Metadata is written only when a real time was given; the sentinel
                // -9223372036854775807 suppresses it.
                if (presentationTimeUs != -9223372036854775807L) {
                    output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }
}
