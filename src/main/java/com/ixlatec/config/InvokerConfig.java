/*
 * Builds a Forge config spec holding a global spell-damage multiplier, three per-orb balance
 * values and one cooldown in seconds per spell, plus helpers that read it. The static block
 * defines every entry on one shared builder, nested as a "balance" section with a
 * "cooldownsSeconds" subsection, and SPEC is built from that builder afterwards. scaleDamage and
 * cooldownTicks call get() on each use, so they follow whatever values the loaded config currently
 * holds.
 */
package com.ixlatec.config;

import com.ixlatec.spell.SpellType;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Config: a global damage multiplier and per-spell cooldowns.
 */
public class InvokerConfig {

    /**
     * Shared by the static block and SPEC; every define call has to happen on it before build()
     * runs.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue WEX_SPEED_PER_ORB;
    public static final ForgeConfigSpec.DoubleValue EXORT_DAMAGE_PER_ORB;
    public static final ForgeConfigSpec.DoubleValue QUAS_REGEN_PER_SECOND;

    /**
     * Cooldowns stay private and are reached only through cooldownTicks, which turns them into
     * ticks.
     */
    private static final ForgeConfigSpec.IntValue COLD_SNAP_SECONDS;
    private static final ForgeConfigSpec.IntValue GHOST_WALK_SECONDS;
    private static final ForgeConfigSpec.IntValue ICE_WALL_SECONDS;
    private static final ForgeConfigSpec.IntValue TORNADO_SECONDS;
    private static final ForgeConfigSpec.IntValue DEAFENING_BLAST_SECONDS;
    private static final ForgeConfigSpec.IntValue EMP_SECONDS;
    private static final ForgeConfigSpec.IntValue ALACRITY_SECONDS;
    private static final ForgeConfigSpec.IntValue SUN_STRIKE_SECONDS;
    private static final ForgeConfigSpec.IntValue FORGE_SPIRIT_SECONDS;
    private static final ForgeConfigSpec.IntValue CHAOS_METEOR_SECONDS;

    static {
        BUILDER.push("balance");
        DAMAGE_MULTIPLIER = BUILDER
                .comment("Global multiplier applied to all Invoker spell damage. 1.0 = default.")
                .defineInRange("damageMultiplier", 1.0, 0.1, 5.0);
        WEX_SPEED_PER_ORB = BUILDER
                .comment("Movement speed bonus per Wex orb, as a share of base speed.")
                .defineInRange("wexSpeedPerOrb", 0.05, 0.0, 1.0);
        EXORT_DAMAGE_PER_ORB = BUILDER
                .comment("Attack damage bonus per Exort orb.")
                .defineInRange("exortDamagePerOrb", 1.0, 0.0, 10.0);
        QUAS_REGEN_PER_SECOND = BUILDER
                .comment("Health regenerated per second per Quas orb.")
                .defineInRange("quasRegenPerSecond", 0.5, 0.0, 5.0);

        // Pushed while "balance" is still open, so these keys nest under balance.cooldownsSeconds;
        // the two pops below close this subsection first and then balance.
        BUILDER.comment("Cooldowns in seconds. Restart the server (or /reload) after editing.")
                .push("cooldownsSeconds");
        COLD_SNAP_SECONDS = BUILDER.defineInRange("coldSnap", 12, 1, 600);
        GHOST_WALK_SECONDS = BUILDER.defineInRange("ghostWalk", 45, 1, 600);
        ICE_WALL_SECONDS = BUILDER.defineInRange("iceWall", 25, 1, 600);
        TORNADO_SECONDS = BUILDER.defineInRange("tornado", 18, 1, 600);
        DEAFENING_BLAST_SECONDS = BUILDER.defineInRange("deafeningBlast", 20, 1, 600);
        EMP_SECONDS = BUILDER.defineInRange("emp", 20, 1, 600);
        ALACRITY_SECONDS = BUILDER.defineInRange("alacrity", 15, 1, 600);
        SUN_STRIKE_SECONDS = BUILDER.defineInRange("sunStrike", 25, 1, 600);
        FORGE_SPIRIT_SECONDS = BUILDER.defineInRange("forgeSpirit", 30, 1, 600);
        CHAOS_METEOR_SECONDS = BUILDER.defineInRange("chaosMeteor", 30, 1, 600);
        BUILDER.pop();
        BUILDER.pop();
    }

    /**
     * Must stay below the static block: static initializers run in textual order, so here build()
     * sees every entry, while above the block it would build before any define call and the fields
     * would still be unset.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * The class has only static members; the private constructor keeps it from being instantiated.
     */
    private InvokerConfig() {}

    /**
     * Multiplies in double precision and narrows back to float, e.g. base 5.0 with a multiplier of
     * 1.5 gives 7.5; the allowed range 0.1–5.0 keeps the result between a tenth and five times the
     * base.
     */
    public static float scaleDamage(float base) {
        return (float) (base * DAMAGE_MULTIPLIER.get());
    }

    /**
     * Converts seconds to ticks at 20 per second, so the default cold snap of 12 s yields 240 and
     * the 1–600 s range maps to 20–12000 ticks. The switch expression has no default, so each new
     * SpellType constant needs its own case here, and a null spell throws NullPointerException.
     */
    public static int cooldownTicks(SpellType spell) {
        int seconds = switch (spell) {
            case COLD_SNAP -> COLD_SNAP_SECONDS.get();
            case GHOST_WALK -> GHOST_WALK_SECONDS.get();
            case ICE_WALL -> ICE_WALL_SECONDS.get();
            case TORNADO -> TORNADO_SECONDS.get();
            case DEAFENING_BLAST -> DEAFENING_BLAST_SECONDS.get();
            case EMP -> EMP_SECONDS.get();
            case ALACRITY -> ALACRITY_SECONDS.get();
            case SUN_STRIKE -> SUN_STRIKE_SECONDS.get();
            case FORGE_SPIRIT -> FORGE_SPIRIT_SECONDS.get();
            case CHAOS_METEOR -> CHAOS_METEOR_SECONDS.get();
        };
        return seconds * 20;
    }
}
