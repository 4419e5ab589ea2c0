/*
 * Base for a chain of encoder states in which each state keeps the parent it was pushed from.
 * INITIAL is the root. pushLeft and pushRight create a Left or Right state that carries a previous
 * value and a count.
 */
package unnamed;

abstract class EncodeState {
    static final EncodeState INITIAL = new LeftEncodeState(null, 0, 0);
    private final EncodeState parent;

    abstract void encode(com.google.zxing.common.BitArray output, byte[] data);

    EncodeState(EncodeState parent) {
        this.parent = parent;
    }

    final EncodeState pushLeft(int previous, int count) {
        return new LeftEncodeState(this, previous, count);
    }

    final EncodeState pushRight(int previous, int count) {
        return new RightEncodeState(this, previous, count);
    }

    final EncodeState getParent() {
        return this.parent;
    }
}
