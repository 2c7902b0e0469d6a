// Plain stand-in for AndEngine (not its source): random numbers.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    public static final Random RANDOM = new Random();

    private MathUtils() { }

    public static float random(float pMin, float pMax) { return pMin + RANDOM.nextFloat() * (pMax - pMin); }

    /** Both ends included. */
    public static int random(int pMin, int pMax) { return pMin + RANDOM.nextInt(pMax - pMin + 1); }
}
