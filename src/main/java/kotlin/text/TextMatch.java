/*
 * A match's range, plus a way to reach the following match, which is null when there is none.
 */
package kotlin.text;

import kotlin.ranges.IntRange;

public interface TextMatch {
    IntRange getRange();

    TextMatch next();
}
