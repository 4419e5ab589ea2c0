/*
 * Checks small Java helpers over Kotlin ranges, an int range iterator, a random-number provider
 * and a null-safe comparison, running as plain JUnit with no Android runtime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class KotlinHelpersTest {

    @Test
    public void rangesAndTheirIterator() {
        // Runs from 5 down to 1 with step -1.
        IntProgression down = IntMath.progressionDown(5, 1);
        assertEquals(5, down.getFirst());
        assertEquals(1, down.getLast());
        assertEquals(-1, down.getStep());
        // openRange excludes its end, so 2 to 5 stops at 4; with an end of Integer.MIN_VALUE no
        // value lies below it and the range is empty.
        IntRange open = MathOps.openRange(2, 5);
        assertEquals(4, open.getLast());
        assertTrue(MathOps.openRange(0, Integer.MIN_VALUE).isEmpty());
        assertEquals(2, IntMath.min(2, 7));
        assertEquals(7, IntMath.max(2, 7));

        List<Integer> seen = new ArrayList<>();
        // From 10 to 2 in steps of -4 gives 10, 6, 2; a positive step with the first value above
        // the last gives nothing.
        IntRangeIterator it = new IntRangeIterator(10, 2, -4);
        while (it.hasNext()) {
            seen.add(it.nextInt());
        }
        assertEquals(List.of(10, 6, 2), seen);
        assertFalse(new IntRangeIterator(3, 1, 1).hasNext());
        IntRangeIterator one = new IntRangeIterator(4, 4, 1);
        assertEquals(4, one.nextInt());
        // After its single element the iterator throws rather than returning another value.
        assertThrows(NoSuchElementException.class, one::nextInt);
    }

    @Test
    public void randomAndNullSafeComparison() {
        Random random = new RandomProvider().createRandom();
        for (int i = 0; i < 200; i++) {
            // The upper bound is exclusive, so 200 draws must all fall in 3 to 5.
            int value = random.nextInt(3, 6);
            assertTrue(value >= 3 && value < 6);
        }
        // Two nulls compare equal and null sorts before any value.
        assertEquals(0, ComparisonHelper.compareNullable(null, null));
        assertEquals(-1, ComparisonHelper.compareNullable(null, "a"));
        assertEquals(1, ComparisonHelper.compareNullable("a", null));
        assertTrue(ComparisonHelper.compareNullable("a", "b") < 0);
    }
}
