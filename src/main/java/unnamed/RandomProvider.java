/*
 * Supplies a new DefaultRandom on each createRandom call.
 */
package unnamed;

import kotlin.random.Random;

public class RandomProvider extends BaseRandomProvider {
    @Override
    public Random createRandom() {
        return new DefaultRandom();
    }
}
