/*
 * Writes a run of raw bytes into an Aztec bit stream, with the length headers that a binary shift
 * needs.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/** An Aztec token of a binary shift: the bytes of the text from start, behind their B/S headers. */
final class RightEncodeState extends EncodeState {
    private final short start;
    private final short byteCount;

    RightEncodeState(EncodeState parent, int start, int byteCount) {
        super(parent);
        // Stored as short, so start and byteCount must fit in 16 signed bits.
        this.start = (short) start;
        this.byteCount = (short) byteCount;
    }

    @Override
    void encode(BitArray output, byte[] data) {
        for (int i = 0; i < byteCount; i++) {
            // Up to 62 bytes are written as two runs: 40 bytes give a header with length 31 before
            // byte 0 and one with length 9 before byte 31. Over 62 bytes use a single header with
            // a 16-bit field holding byteCount minus 31, so 100 bytes write 69.
            if (i == 0 || (i == 31 && byteCount <= 62)) {
                output.appendBits(31, 5);
                if (byteCount > 62) {
                    output.appendBits(byteCount - 31, 16);
                } else if (i == 0) {
                    output.appendBits(Math.min(byteCount, 31), 5);
                } else {
                    output.appendBits(byteCount - 31, 5);
                }
            }
            output.appendBits(data[start + i], 8);
        }
    }
}
