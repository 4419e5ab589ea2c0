/*
 * Static generic entry point that passes both arguments unchanged to
 * NullSafeComparator.compareNullable.
 */
package unnamed;

public final class ComparisonHelper extends DefaultBaseTask {
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return NullSafeComparator.compareNullable(a, b);
    }
}
