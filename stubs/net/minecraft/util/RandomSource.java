// A plain stand-in for the game's interface RandomSource (Minecraft 1.20.1), not the game's code.
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public interface RandomSource {
    /** create(): seeded from a counter, so that runs repeat */
    static RandomSource m_216327_() { return m_216335_(Plain.NEXT_SEED.getAndIncrement()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) { return new Plain(seed); }

    /** nextDouble() */
    double m_188500_();

    /** nextFloat() */
    float m_188501_();

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextBoolean() */
    boolean m_188499_();

    /** nextGaussian() */
    double m_188583_();

    /** backed by java.util.Random */
    final class Plain implements RandomSource {
        static final AtomicLong NEXT_SEED = new AtomicLong(42);
        private final Random random;

        Plain(long seed) { this.random = new Random(seed); }

        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
