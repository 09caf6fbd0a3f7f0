package com.ixlatec.client;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.net.SyncInvokerS2C;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Client-side handlers invoked from packet handlers. */
public class ClientHooks {

    /** Apply a state sync to the target entity's capability. */
    public static void handleSync(SyncInvokerS2C packet) {
        Minecraft mc = Minecraft.m_91087_();
        // A packet that arrives with no level, or that names an entity that is missing or not a
        // player, is dropped.
        if (mc.f_91073_ == null) return;
        if (mc.f_91073_.m_6815_(packet.getEntityId()) instanceof Player player) {
            InvokerData data = InvokerDataProvider.get(player);
            if (data != null) {
                data.copyFrom(packet.getPayload());
            }
        }
    }

    /**
     * Offset of one orb relative to the player: orbs are spaced evenly on a
     * rotating circle above the player, each with a slight vertical bob.
     */
    public static Vec3 orbOffset(Player player, int index, int total, float partial) {
        float t = player.f_19797_ + partial;
        // 6.2831855 is 2π radians, split evenly among the orbs, so three orbs sit about 2.094
        // radians (120 degrees) apart. Math.max keeps a total of 0 from dividing by zero.
        float yaw = t * 0.11f + index * (6.2831855F / Math.max(total, 1));
        float radius = 0.9f;
        float bob = 0.09f * Mth.m_14031_(t * 0.15f + index * 2.1f);
        return new Vec3(Mth.m_14089_(yaw) * radius, 1.55 + bob, Mth.m_14031_(yaw) * radius);
    }
}
