/*
 * Holds one candidate way of encoding a prefix of an Aztec text. States are immutable: each step
 * returns a new State whose token chain links back to the earlier tokens. The encoder grows such
 * states and compares them with betterThan; toBitArray then closes any open binary shift, replays
 * the chain from the first token and writes the bits. latchTable entries carry a code in their low
 * 16 bits and its bit length above them.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import java.util.LinkedList;

/**
 * One way of encoding a prefix of the text in AztecHighLevelEncoder: the current mode, the tokens written so far,
 * the bytes of a running binary shift and the total bit count.
 */
final class State {

    /**
     * Mode 0, no tokens written, no bits counted.
     */
    static final State INITIAL = new State(EncodeState.INITIAL, 0, 0, 0);

    private final int mode;
    private final EncodeState token;
    private final int binaryShiftByteCount;
    private final int bitCount;

    private State(EncodeState token, int mode, int binaryShiftByteCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftByteCount = binaryShiftByteCount;
        this.bitCount = bitCount;
    }

    int mode() {
        return mode;
    }

    int bitCount() {
        return bitCount;
    }

    int shiftLength() {
        return binaryShiftByteCount;
    }

    // Latches to the mode (unless already in it) and appends the value in that mode.
    State latchAndAppend(int mode, int value) {
        int bits = this.bitCount;
        EncodeState next = this.token;
        if (mode != this.mode) {
            int latch = AztecHighLevelEncoder.latchTable[this.mode][mode];
            next = next.pushLeft(latch & 0xFFFF, latch >> 16);
            bits += latch >> 16;
        }
        // Values in mode 2 take 4 bits; all other modes take 5. Example: latching to mode 2 with a
        // latch of length L costs L + 4 bits in all.
        int modeBitCount = mode == 2 ? 4 : 5;
        next = next.pushLeft(value, modeBitCount);
        return new State(next, mode, 0, bits + modeBitCount);
    }

    // Shifts to the mode for one character, which is appended; the state stays in its own mode.
    State shiftAndAppend(int mode, int value) {
        int thisModeBitCount = this.mode == 2 ? 4 : 5;
        // The shift code is written in the current mode's width and the character always in 5
        // bits. The mode is kept, so only that one value uses the other mode.
        EncodeState next = token.pushLeft(AztecHighLevelEncoder.modeTransitions[this.mode][mode], thisModeBitCount);
        next = next.pushLeft(value, 5);
        return new State(next, this.mode, 0, this.bitCount + thisModeBitCount + 5);
    }

    // Adds the byte at index to a binary shift, starting one (from UPPER) if none is running.
    State endBinaryShift(int index) {
        EncodeState next = this.token;
        int nextMode = this.mode;
        int bits = this.bitCount;
        // From mode 2 or 4, the state first latches to mode 0 before bytes are added.
        if (this.mode == 4 || this.mode == 2) {
            int latch = AztecHighLevelEncoder.latchTable[nextMode][0];
            next = next.pushLeft(latch & 0xFFFF, latch >> 16);
            bits += latch >> 16;
            nextMode = 0;
        }
        // Bits the new byte adds: 18 for the first and the 32nd byte, 9 for the 63rd, 8 for every
        // other. Example: three bytes cost 18 + 8 + 8 = 34 bits.
        int deltaBitCount = binaryShiftByteCount == 0 || binaryShiftByteCount == 31 ? 18
                : binaryShiftByteCount == 62 ? 9 : 8;
        State result = new State(next, nextMode, binaryShiftByteCount + 1, bits + deltaBitCount);
        // 2047 + 31 = 2078 bytes. The byte at index is already included, so the shift is closed
        // before index + 1.
        if (result.binaryShiftByteCount == 2047 + 31) {
            // The longest binary shift there is: close it.
            result = result.endShift(index + 1);
        }
        return result;
    }

    // Closes a running binary shift, which ends before index.
    State endShift(int index) {
        // With no shift running there is nothing to close, so the state is returned unchanged.
        if (binaryShiftByteCount == 0) {
            return this;
        }
        // The shift covers the last binaryShiftByteCount bytes before index. Example: index 10
        // with 3 bytes covers bytes 7 to 9. Those bits were counted byte by byte, so bitCount does
        // not change.
        EncodeState next = token.pushRight(index - binaryShiftByteCount, binaryShiftByteCount);
        return new State(next, mode, 0, this.bitCount);
    }

    // True if this state is never worse than the other one, whatever follows.
    boolean betterThan(State other) {
        // Starts from this state's bits plus the cost of latching to the other's mode, then
        // adjusts for binary shift. If the other has a longer shift, the difference in
        // binaryShiftCost is added; if this one's is longer while the other has one, 10 is added.
        // Example: 50 bits, latch length L and no shift, against a 3-byte shift, gives 50 + L +
        // 10, which must not exceed the other's bitCount.
        int newModeBitCount = this.bitCount + (AztecHighLevelEncoder.latchTable[this.mode][other.mode] >> 16);
        if (this.binaryShiftByteCount < other.binaryShiftByteCount) {
            newModeBitCount += binaryShiftCost(other) - binaryShiftCost(this);
        } else if (this.binaryShiftByteCount > other.binaryShiftByteCount && other.binaryShiftByteCount > 0) {
            newModeBitCount += 10;
        }
        return newModeBitCount <= other.bitCount;
    }

    BitArray toBitArray(byte[] text) {
        LinkedList<EncodeState> symbols = new LinkedList<>();
        // Closing at text.length ends any shift at the end of the text. Parent links run
        // backwards, so addFirst puts the tokens in writing order.
        for (EncodeState t = endShift(text.length).token; t != null; t = t.getParent()) {
            symbols.addFirst(t);
        }
        BitArray bitArray = new BitArray();
        for (EncodeState symbol : symbols) {
            symbol.encode(bitArray, text);
        }
        return bitArray;
    }

    private static int binaryShiftCost(State state) {
        // Cost of an open shift: 0 for none, 10 up to 31 bytes, 20 up to 62, 21 beyond.
        if (state.binaryShiftByteCount > 62) {
            return 21;
        }
        if (state.binaryShiftByteCount > 31) {
            return 20;
        }
        return state.binaryShiftByteCount > 0 ? 10 : 0;
    }
}
