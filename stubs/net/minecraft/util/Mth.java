// A plain stand-in for the game's class Mth (Minecraft 1.20.1), not the game's code.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** sin(float) */
    public static float m_14031_(float v) { return (float) Math.sin(v); }

    /** cos(float) */
    public static float m_14089_(float v) { return (float) Math.cos(v); }

    /** sqrt(float) */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }

    /** clamp(float, min, max) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    /** clamp(int, min, max) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /** clamp(double, min, max) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /** floor(double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
