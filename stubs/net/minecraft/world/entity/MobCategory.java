// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
