// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

/** The local player's own client entity. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }
}
