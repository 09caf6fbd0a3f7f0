// Stand-in for Minecraft's net.minecraft.world.InteractionResult (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
