/*
 * Supplies the Kotlin Random that callers draw from; subclasses choose its source.
 */
package unnamed;

import kotlin.random.Random;

public abstract class BaseRandomProvider {
    public abstract Random createRandom();
}
