// Stand-in for Minecraft's net.minecraft.world.item.Rarity (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
