// Stand-in for Minecraft's net.minecraft.client.Options (1.20.1): a plain working replacement, not the game's code;
// only the option the mod reads.
package net.minecraft.client;

public class Options {
    /** hideGui: F1, the HUD hidden. */
    public boolean f_92062_;
}
