package com.ixlatec.spell;

/** Invoker orbs. The invoked spell is determined purely by how many of each orb were queued. */
public enum OrbType {

    /**
     * The letter of each orb must match the characters counted in SpellType combos.
     */
    QUAS('Q', 0.35F, 0.65F, 1.0F),
    WEX('W', 0.8F, 0.35F, 1.0F),
    EXORT('E', 1.0F, 0.5F, 0.12F);

    private final char letter;
    private final float r;
    private final float g;
    private final float b;

    OrbType(char letter, float r, float g, float b) {
        this.letter = letter;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public char letter() {
        return letter;
    }

    public float red() {
        return r;
    }

    public float green() {
        return g;
    }

    public float blue() {
        return b;
    }

    /** Packed ARGB color for rendering an orb at the given alpha (0-1). */
    public int argb(float alpha) {
        // Each channel is scaled to 0-255 and masked to one byte. Alpha is expected in 0-1,
        // because the mask keeps only the low byte. EXORT at alpha 0.5 gives 0x7FFF7F1E.
        int a = (int) (alpha * 255.0F) & 0xFF;
        int ri = (int) (r * 255.0F) & 0xFF;
        int gi = (int) (g * 255.0F) & 0xFF;
        int bi = (int) (b * 255.0F) & 0xFF;
        return (a << 24) | (ri << 16) | (gi << 8) | bi;
    }

    /**
     * floorMod wraps any int, including negatives: -1 maps to EXORT and 3 maps to QUAS. Reordering
     * the constants changes this mapping.
     */
    public static OrbType byOrdinal(int ordinal) {
        OrbType[] values = values();
        return values[Math.floorMod(ordinal, values.length)];
    }
}
