// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed"); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = new MobEffect("slowness"); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19598_ = new MobEffect("haste"); // DIG_SPEED
    public static final MobEffect f_19600_ = new MobEffect("strength"); // DAMAGE_BOOST
    public static final MobEffect f_19609_ = new MobEffect("invisibility"); // INVISIBILITY
    public static final MobEffect f_19613_ = new MobEffect("weakness"); // WEAKNESS
    public static final MobEffect f_19620_ = new MobEffect("levitation"); // LEVITATION
}
