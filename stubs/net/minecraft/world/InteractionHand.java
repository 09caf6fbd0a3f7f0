// Stand-in for Minecraft's net.minecraft.world.InteractionHand (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
