// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0); // MAX_HEALTH
    public static final Attribute f_22277_ = new Attribute("follow_range", 32.0); // FOLLOW_RANGE
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0); // ATTACK_DAMAGE
}
