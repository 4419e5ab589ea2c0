/*
 * Sorts ascending by getIndex; Integer.compare avoids the overflow that subtracting indexes can
 * cause.
 */
package unnamed;

/** Orders the creatives of a waterfall by their position in it. */
public class CreativeIndexComparator implements CreativeInfoComparator {
    @Override
    public int compare(CreativeInfo a, CreativeInfo b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }
}
