package com.ixlatec.spell;

import com.ixlatec.config.InvokerConfig;

import java.util.List;
import java.util.Locale;

/**
 * The ten spells, identified by their invoke combination (3 orbs).
 *
 * <p>Orb-count mapping: Q = Quas, W = Wex, E = Exort.
 */
public enum SpellType {
    // Quas
    COLD_SNAP     ("QQQ", 12 * 20),
    /**
     * Cooldowns are in ticks. 45 * 20 is 900, which is 45 seconds.
     */
    GHOST_WALK    ("QQW", 45 * 20),
    ICE_WALL      ("QQE", 25 * 20),
    // Wex
    TORNADO       ("QWW", 18 * 20),
    /**
     * Orb order never matters. Each combo must have a distinct Q/W/E count, or resolve() can never
     * reach the later spell.
     */
    DEAFENING_BLAST("QWE", 20 * 20),
    EMP           ("WWW", 20 * 20),
    ALACRITY      ("WWE", 15 * 20),
    // Exort
    SUN_STRIKE    ("EEE", 25 * 20),
    FORGE_SPIRIT  ("QEE", 30 * 20),
    CHAOS_METEOR  ("WEE", 30 * 20);

    private final String combo;
    private final int defaultCooldownTicks;

    SpellType(String combo, int defaultCooldownTicks) {
        this.combo = combo;
        this.defaultCooldownTicks = defaultCooldownTicks;
    }

    public String combo() {
        return combo;
    }

    /**
     * Cooldown resolved from the config (see {@link com.ixlatec.config.InvokerConfig}).
     *
     * <p>Falls back to the built-in default if queried before the config has loaded.
     */
    public int cooldownTicks() {
        // Only IllegalStateException falls back to the default. Any other exception from the
        // config propagates.
        try {
            return InvokerConfig.cooldownTicks(this);
        } catch (IllegalStateException configNotLoadedYet) {
            return defaultCooldownTicks;
        }
    }

    /** Blended RGB color of the three orbs, derived from the combo letters. */
    public float[] color() {
        float r = 0, g = 0, b = 0;
        for (char c : combo.toCharArray()) {
            OrbType orb = switch (c) {
                case 'Q' -> OrbType.QUAS;
                case 'W' -> OrbType.WEX;
                // Any letter other than Q or W counts as Exort.
                default -> OrbType.EXORT;
            };
            r += orb.red();
            g += orb.green();
            b += orb.blue();
        }
        int n = combo.length();
        // The result is the mean of the orb colors. For example, QQW is (2 × Quas + Wex) / 3.
        return new float[]{r / n, g / n, b / n};
    }

    public String translationKey() {
        return "spell.ixlatec." + name().toLowerCase(Locale.ROOT);
    }

    /** Resolves a spell from an orb sequence of at least three orbs, or null if unknown. */
    public static SpellType resolve(List<OrbType> orbs) {
        // Every combo has three letters, so only a list totaling exactly three orbs can match.
        // Longer lists return null.
        if (orbs.size() < 3) return null;
        int q = 0, w = 0, e = 0;
        for (OrbType orb : orbs) {
            switch (orb) {
                case QUAS -> q++;
                case WEX -> w++;
                case EXORT -> e++;
            }
        }
        // The first match in declaration order wins.
        for (SpellType spell : values()) {
            if (spell.quas() == q && spell.wex() == w && spell.exort() == e) return spell;
        }
        return null;
    }

    private int quas() {
        int n = 0;
        for (char c : combo.toCharArray()) if (c == 'Q') n++;
        return n;
    }

    private int wex() {
        int n = 0;
        for (char c : combo.toCharArray()) if (c == 'W') n++;
        return n;
    }

    private int exort() {
        int n = 0;
        for (char c : combo.toCharArray()) if (c == 'E') n++;
        return n;
    }

    public static SpellType byOrdinal(int ordinal) {
        SpellType[] values = values();
        // floorMod wraps any int into range. For example, -1 gives CHAOS_METEOR and 10 gives
        // COLD_SNAP.
        return values[Math.floorMod(ordinal, values.length)];
    }
}
