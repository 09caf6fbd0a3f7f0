/*
 * Server-to-client message holding an entity id and an InvokerData payload. of builds it from a
 * player and leaves the payload as a fresh InvokerData when the player has none. encode writes the
 * id and then the payload, and the buffer constructor reads them back in that order. handle queues
 * ClientHooks.handleSync to run only on the client dist.
 */
package com.ixlatec.net;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.client.ClientHooks;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: carries a copy of an entity's invoker data, handled on the client
 * by {@link ClientHooks#handleSync}.
 */
public class SyncInvokerS2C {
    private final int entityId;
    private final InvokerData payload;

    private SyncInvokerS2C(int entityId) {
        this.entityId = entityId;
        // Always a new instance, so copyFrom in of fills an object owned by this message.
        this.payload = new InvokerData();
    }

    public static SyncInvokerS2C of(Player player) {
        SyncInvokerS2C msg = new SyncInvokerS2C(player.m_19879_());
        InvokerData src = InvokerDataProvider.get(player);
        if (src != null) {
            msg.payload.copyFrom(src);
        }
        return msg;
    }

    public SyncInvokerS2C(FriendlyByteBuf buf) {
        // Reads must mirror encode: entity id first, then the payload.
        this.entityId = buf.m_130242_();
        this.payload = new InvokerData();
        this.payload.readFromBuf(buf);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        payload.writeToBuf(buf);
    }

    public int getEntityId() {
        return entityId;
    }

    public InvokerData getPayload() {
        return payload;
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The nested supplier keeps the ClientHooks reference from being touched unless the
            // dist is CLIENT.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.handleSync(this));
        });
        ctx.get().setPacketHandled(true);
    }
}
