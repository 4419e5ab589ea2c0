/*
 * Scores a grid of 0/1 cells with four separate penalty measures and decides whether each of eight
 * mask formulas selects a given cell. The measures are: runs of five or more equal cells along
 * both axes, uniform 2x2 blocks, 1-0-1-1-1-0-1 sequences with four clear cells on one side, and
 * how far the share of 1 cells is from half. Every score method reads the matrix through getArray,
 * getWidth and getHeight, indexes it as arr[x][y] with x below the width, and keeps no state
 * between calls.
 */
package unnamed;

final class QrMaskEvaluator {

    /**
     * Weights: N1 is the base penalty for a run of five equal cells, N2 is added per uniform 2x2
     * block, N3 multiplies the count of finder-like matches, and N4 multiplies each whole 5% step
     * of imbalance.
     */
    private static final int N1 = 3;
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;

    /**
     * Each 2x2 window counts on its own, so windows overlap. A uniform 3x3 area holds four windows
     * and scores 4 * 3 = 12.
     */
    static int scoreBlocks(ByteMatrix b) {
        byte[][] arr = b.getArray();
        int h = b.getHeight();
        int w = b.getWidth();

        int sum = 0;
        // The loops stop one short of the width and height so that the x + 1 and y + 1 neighbours
        // stay in bounds.
        for (int x = 0; x < w - 1; x++) {
            final byte[] bi = arr[x];
            for (int y = 0; y < h - 1; y = y + 1) {
                if (bi[y] == bi[y + 1] && bi[y] == arr[x + 1][y] && bi[y] == arr[x + 1][y + 1]) {
                    sum += N2;
                }
            }
        }

        return sum;
    }

    static int scorePenalty(ByteMatrix b) {
        return countRunPenalty(b, true) + countRunPenalty(b, false);
    }

    /**
     * Scans both axes from every cell. Matches that share cells are counted separately, and the
     * total is multiplied by N3.
     */
    static int scoreFinderPatterns(ByteMatrix b) {
        byte[][] arr = b.getArray();
        int h = b.getHeight();
        int w = b.getWidth();

        int res = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y = y + 1) {
                // The y + 6 < h test comes first so that short-circuiting keeps the seven reads
                // inside arr[x]. The four-cell window before or after the match is clamped by
                // isClearRun. At y = 0 the window (-4, 0) shrinks to nothing and counts as clear.
                if (y + 6 < h
                    && arr[x][y] == 1
                    && arr[x][y + 1] == 0
                    && arr[x][y + 2] == 1
                    && arr[x][y + 3] == 1
                    && arr[x][y + 4] == 1
                    && arr[x][y + 5] == 0
                    && arr[x][y + 6] == 1
                    && (isClearRun(arr[x], y - 4, y) || isClearRun(arr[x], y + 7, y + 11))) {
                    res += 1;
                }
                // Same sequence along the other index, with the x + 6 < w guard. The clear windows
                // are checked down column y through isClearColumn.
                if (x + 6 < w
                    && arr[x][y] == 1
                    && arr[x + 1][y] == 0
                    && arr[x + 2][y] == 1
                    && arr[x + 3][y] == 1
                    && arr[x + 4][y] == 1
                    && arr[x + 5][y] == 0
                    && arr[x + 6][y] == 1
                    && (isClearColumn(arr, y, x - 4, x) || isClearColumn(arr, y, x + 7, x + 11))) {
                    res += 1;
                }
            }
        }

        return res * N3;
    }

    /**
     * Counts the 1 cells and compares twice that count with the total, which avoids fractions.
     */
    static int scoreBalance(ByteMatrix b) {
        byte[][] arr = b.getArray();
        int h = b.getHeight();
        int w = b.getWidth();

        int dark = 0;
        for (int x = 0; x < w; x = x + 1) {
            for (int y = 0; y < h; y = y + 1) {
                if (arr[x][y] == 1) {
                    dark += 1;
                }
            }
        }

        int total = b.getWidth() * b.getHeight();
        // Integer division truncates to whole 5% steps. Example: 441 cells with 265 dark gives
        // |530 - 441| * 10 / 441 = 2, and 2 * 10 = 20. A matrix with zero cells makes total 0 here
        // and throws ArithmeticException.
        return Math.abs(dark * 2 - total) * 10 / total * N4;
    }

    /**
     * The bounds are clamped to [0, b.length), so part of the window may lie outside the row and
     * only the cells inside are tested. An empty range returns true.
     */
    private static boolean isClearRun(byte[] b, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, b.length);
        for (int i = start; i < end; i = i + 1) {
            if (b[i] == 1) {
                return false; // should be completely clear
            }
        }

        return true;
    }

    /** Also for scoreFinderPatterns **/
    private static boolean isClearColumn(byte[][] arr, int col, int start, int end) {
        // Same clamping as isClearRun, but against the number of first-index arrays. The second
        // index col stays fixed while i walks the first index.
        start = Math.max(start, 0);
        end = Math.min(end, arr.length);
        for (int i = start; i < end; i = i + 1) {
            if (arr[i][col] == 1) {
                return false; // should be completely clear
            }
        }

        return true;
    }

    /**
     * Returns true where the formula for mask 0 to 7 holds at (i, j). Any other mask value throws
     * IllegalArgumentException.
     */
    static boolean isMaskBitSet(int mask, int i, int j) {
        switch (mask) {
            case 0:
                return ((i + j) & 1) == 0;
            case 1:
                return (j & 1) == 0;
            case 2:
                return i % 3 == 0;
            case 3:
                return (i + j) % 3 == 0;
            case 4:
                // In Java + binds tighter than &, so this is ((j / 2 + i / 3) & 1). Example: i =
                // 3, j = 2 gives 1 + 1 = 2, which is even, so true.
                return (j / 2 + i / 3 & 1) == 0;
            case 5:
                // The parenthesised (i * j & 1) is added to i * j % 3 before == is applied.
                // Example: i = 2, j = 3 gives 6, then 0 + 0 = 0, so true.
                return (i * j & 1) + i * j % 3 == 0;
            case 6:
                // Only the parity of the sum is tested here, unlike case 5: ((i * j & 1) + i * j %
                // 3) & 1.
                return ((i * j & 1) + i * j % 3 & 1) == 0;
            case 7:
                return ((i * j % 3 + (i + j & 1)) & 1) == 0;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + mask);
        }
    }

    /**
     * With isHorizontal true it walks arr[i] over j; otherwise it reads arr[j][i], so the same
     * code covers both axes. A run of n >= 5 equal cells adds N1 + (n - 5), so a run of 7 adds 3 +
     * 2 = 5.
     */
    private static int countRunPenalty(ByteMatrix m, boolean isHorizontal) {
        int longer = isHorizontal ? m.getWidth() : m.getHeight();
        int shorter = isHorizontal ? m.getHeight() : m.getWidth();
        byte[][] arr = m.getArray();
        int points = 0;
        for (int i = 0; i < longer; i = i + 1) {
            byte seq = -1; // sentinel: no previous cell in this line yet
            int num = 0;
            for (int j = 0; j < shorter; j = j + 1) {
                byte cur = isHorizontal ? arr[i][j] : arr[j][i];
                if (cur == seq) {
                    num = num + 1;
                } else {
                    // A run is scored only when a different value ends it, before the counter
                    // restarts at 1 for the new value.
                    if (num >= 5) {
                        points = points + N1 + (num - 5);
                    }
                    seq = cur;
                    num = 1;
                }
            }
            // A run that reaches the end of the line has no later cell to close it, so it is
            // scored here.
            if (num >= 5) {
                points = points + N1 + (num - 5);
            }
        }
        return points;
    }
}
