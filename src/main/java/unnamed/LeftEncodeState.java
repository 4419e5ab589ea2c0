/*
 * Writes one fixed bit pattern into the Aztec output.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/** An Aztec token of a plain code: the value in its bit count. */
final class LeftEncodeState extends EncodeState {
    private final short value;
    private final short bitCount;

    LeftEncodeState(EncodeState parent, int value, int bitCount) {
        super(parent);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    void encode(BitArray output, byte[] data) {
        // Appends the low bitCount bits of value, most significant first, so value 5 with 5 bits
        // gives 00101; data is not read.
        output.appendBits(value, bitCount);
    }
}
