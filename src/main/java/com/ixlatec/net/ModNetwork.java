/*
 * Owns the mod's one SimpleChannel and the helpers that push invoker state to clients. register()
 * binds four message classes to ids in call order, and both ends need the same order for the ids
 * to match. syncToTracking and syncToPlayer both send a SyncInvokerS2C built from a player and
 * differ only in who receives it.
 */
package com.ixlatec.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    /**
     * Both PROTOCOL::equals checks reject a peer reporting any other string, so a change to any
     * message's wire format calls for a new value here.
     */
    private static final String PROTOCOL = "3";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ixlatec", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // id++ hands out 0, 1, 2 and 3 in order. Moving or inserting a line shifts the id of every
        // message after it.
        int id = 0;
        CHANNEL.registerMessage(id++, OrbKeyC2S.class, OrbKeyC2S::encode, OrbKeyC2S::new, OrbKeyC2S::handle);
        CHANNEL.registerMessage(id++, InvokeCastC2S.class, InvokeCastC2S::encode, InvokeCastC2S::new, InvokeCastC2S::handle);
        CHANNEL.registerMessage(id++, SyncInvokerS2C.class, SyncInvokerS2C::encode, SyncInvokerS2C::new, SyncInvokerS2C::handle);
        CHANNEL.registerMessage(id++, SetEyesC2S.class, SetEyesC2S::encode, SetEyesC2S::new, SetEyesC2S::handle);
    }

    /** Sync a player's invoker state to everyone tracking them + themselves. */
    public static void syncToTracking(Player player) {
        // Anything other than a ServerPlayer is skipped silently, so callers may pass any Player.
        if (!(player instanceof ServerPlayer sp)) return;
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sp), SyncInvokerS2C.of(sp));
    }

    /**
     * Unlike syncToTracking, this sends the given player's state to viewer alone, and player need
     * not be a ServerPlayer.
     */
    public static void syncToPlayer(Player player, ServerPlayer viewer) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), SyncInvokerS2C.of(player));
    }
}
