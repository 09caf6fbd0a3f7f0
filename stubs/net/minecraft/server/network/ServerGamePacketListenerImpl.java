// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** The player's connection: what it is sent shows on that player's screen, so it is printed. */
public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** send(Packet) */
    public void m_9829_(Packet<?> packet) {
        System.out.println("[" + player.getName() + " " + packet + "]");
    }
}
