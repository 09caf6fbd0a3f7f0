package com.ixlatec.client.eyes;

/** The eye pixels of the 8x8 face area of a skin as a bitmask in a single `long`. */
public final class EyeMask {
    private EyeMask() {}

    /** Side length of the mask. */
    public static final int SIZE = 8;

    /** Default = standard eyes (pixels (1,4),(2,4),(5,4),(6,4)). */
    public static final long DEFAULT = bit(1, 4) | bit(2, 4) | bit(5, 4) | bit(6, 4);

    public static long bit(int x, int y) {
        // Bit index is y * 8 + x, so (1,4) is bit 33. A long shift uses only the low six bits, so
        // x outside 0..7 lands on another cell: (8,0) hits (0,1).
        return 1L << (y * SIZE + x);
    }

    public static boolean get(long mask, int x, int y) {
        return (mask & bit(x, y)) != 0L;
    }

    public static long set(long mask, int x, int y, boolean on) {
        return on ? (mask | bit(x, y)) : (mask & ~bit(x, y));
    }
}
