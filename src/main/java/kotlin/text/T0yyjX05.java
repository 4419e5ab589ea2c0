package kotlin.text;

import unnamed.dt19;

public interface T0yyjX05 {
    dt19 SC();

    T0yyjX05 next();
}
