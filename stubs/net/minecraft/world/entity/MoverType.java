// Stand-in for Minecraft's net.minecraft.world.entity.MoverType (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
