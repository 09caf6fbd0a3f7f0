// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/**
 * A player whose connection prints each packet sent to it; its advancement progress comes from the
 * server, keyed by UUID, so it survives respawn and relog.
 */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection

    public ServerPlayer(ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    /** serverLevel() */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** getAdvancements() */
    public PlayerAdvancements m_8960_() {
        return m_20194_().getPlayerAdvancements(this);
    }
}
