// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
