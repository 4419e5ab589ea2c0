package kotlin.text;

import kotlin.ranges.IntRange;

public interface T0yyjX05 {
    IntRange SC();

    T0yyjX05 next();
}
