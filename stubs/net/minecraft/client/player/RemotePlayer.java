// Stand-in for Minecraft's net.minecraft.client.player.RemotePlayer (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

/** The client's copy of another player. */
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }
}
