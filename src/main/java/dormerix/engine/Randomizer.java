package dormerix.engine;

import java.util.Random;

/*
 * The game's random numbers.
 */
public final class Randomizer {

    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void seed(int seed) {
        random.setSeed(seed);
    }

    /** A random number, never negative. */
    public static int next() {
        // The unsigned shift clears the sign bit, so results run from 0 to 2^31 - 1.
        return random.nextInt() >>> 1;
    }
}
