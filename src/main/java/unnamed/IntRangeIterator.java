package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Iterator over a progression of {@code Int} values.
 */
public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int last;
    private boolean nextAvailable;
    private int next;

    /**
     * Iterates from {@code first} to {@code last} inclusive, moving by {@code step}.
     */
    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.nextAvailable = step > 0 ? first <= last : first >= last;
        this.next = nextAvailable ? first : last;
    }

    /**
     * Returns {@code true} if there are more elements in the progression.
     */
    @Override
    public boolean hasNext() {
        return nextAvailable;
    }

    /**
     * Returns the next element in the progression.
     */
    @Override
    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!nextAvailable) {
                throw new NoSuchElementException();
            }
            nextAvailable = false;
        } else {
            next += step;
        }
        return value;
    }
}
