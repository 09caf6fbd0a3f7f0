/*
 * Carries one orb choice from client to server as a single byte holding the OrbType ordinal. The
 * handler queues its work through the context. It drops senders without enabled InvokerData, adds
 * the orb and refreshes the OrbPassives modifiers. It then plays a sound pitched by orb type and
 * broadcasts the new state with ModNetwork.syncToTracking.
 */
package com.ixlatec.net;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.spell.OrbPassives;
import com.ixlatec.spell.OrbType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: an orb key was pressed.
 * orbOrdinal is the OrbType ordinal.
 */
public class OrbKeyC2S {

    private final int orbOrdinal;

    public OrbKeyC2S(OrbType orb) {
        // Only the ordinal is stored, so both ends rely on the same OrbType constant order.
        this.orbOrdinal = orb.ordinal();
    }

    public OrbKeyC2S(FriendlyByteBuf buf) {
        // readByte gives a signed byte widened to int, so ordinals 0 to 127 come back unchanged.
        this.orbOrdinal = buf.readByte();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(orbOrdinal);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued rather than run inline, and the handled flag below is set right after
        // queuing, not when the work finishes.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            InvokerData data = InvokerDataProvider.get(player);
            if (data == null || !data.isEnabled()) return;

            // The ordinal comes from the client as sent, and its conversion back to a constant is
            // left to OrbType.byOrdinal.
            OrbType orb = OrbType.byOrdinal(orbOrdinal);
            data.addOrb(orb);
            OrbPassives.update(player, data); // re-sync persistent stat passives to the new orb mix

            // The switch has no default, so a new OrbType constant stops compilation until it gets
            // a pitch. QUAS is highest at 1.6 and EXORT lowest at 0.8.
            float pitch = switch (orb) {
                case QUAS -> 1.6f;
                case WEX -> 1.2f;
                case EXORT -> 0.8f;
            };
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8f, pitch);
            // The sync is sent last, after addOrb and the passive update have both run.
            ModNetwork.syncToTracking(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
