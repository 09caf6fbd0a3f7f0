/*
 * Lets a client set a custom eye flag and a 64-bit cell mask, sent as a boolean followed by a
 * long. The queued handler ignores senders without enabled InvokerData and masks with more set
 * bits than InvokerData.MAX_EYE_CELLS. Otherwise it stores both values and syncs them to trackers
 * and the sender.
 */
package com.ixlatec.net;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: set the custom eye settings. */
public class SetEyesC2S {

    private final boolean custom;
    /**
     * Each set bit marks one cell, so at most 64 cells can be expressed.
     */
    private final long mask;

    public SetEyesC2S(boolean custom, long mask) {
        this.custom = custom;
        this.mask = mask;
    }

    public SetEyesC2S(FriendlyByteBuf buf) {
        this.custom = buf.readBoolean();
        // The read order has to match encode: boolean first, then long.
        this.mask = buf.readLong();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(custom);
        buf.writeLong(mask);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            InvokerData data = InvokerDataProvider.get(player);
            if (data == null || !data.isEnabled()) return;
            // Only the number of set bits is bounded, not which bits. For example, 0b1011 has
            // bitCount 3 and passes whenever MAX_EYE_CELLS is at least 3.
            if (Long.bitCount(mask) > InvokerData.MAX_EYE_CELLS) return; // sanity bound
            // Both values are stored together whatever custom is, so a mask is kept even when
            // custom is false.
            data.setEyes(custom, mask);
            ModNetwork.syncToTracking(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
