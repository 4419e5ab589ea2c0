/*
 * Returns src divided by dest, capped at 1, and a zero or negative input gives 0; for example, 3
 * and 4 give 0.75, and 6 and 4 give 1.
 */
package unnamed;

public class RatioCalculator {
    public float clampedRatio(int srcDate, int destDate) {
        if (destDate <= 0 || srcDate <= 0) {
            return 0F;
        }
        float result = (float) srcDate / destDate;
        if (result > 1F) {
            return 1F;
        }
        return result;
    }
}
