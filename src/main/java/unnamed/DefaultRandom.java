/*
 * Draws from the calling thread's ThreadLocalRandom, so threads share no state.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.Random;

/** A Random over the thread's ThreadLocalRandom. */
final class DefaultRandom extends Random {
    @Override
    public int nextBits(int bitCount) {
        // Keeps the top bitCount bits: for 8, a shift of 24 gives 0 to 255; for 0, the mask -0 >>
        // 31 is 0, so the result is 0.
        return (ThreadLocalRandom.current().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
