package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

class IntMath extends BaseUtils {

    /**
     * Returns a progression that goes from {@code from} down to {@code to}, both inclusive, with step -1.
     */
    public static IntProgression progressionDown(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    /**
     * Returns the range from {@code from} to {@code to - 1}. If {@code to} is Integer.MIN_VALUE, an empty range is returned.
     */
    public static IntRange openRange(int from, int to) {
        if (to <= Integer.MIN_VALUE)
            return IntRange.Companion.getEMPTY();
        return new IntRange(from, to - 1);
    }

    public static int min(int a, int b) {
        return a > b ? b : a;
    }

    public static int max(int a, int b) {
        return a < b ? b : a;
    }
}
