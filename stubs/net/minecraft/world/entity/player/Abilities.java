// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_; // instabuild: creative mode
}
