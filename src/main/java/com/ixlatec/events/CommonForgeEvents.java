/*
 * Handlers on the Forge game bus keep each player's InvokerData attached, carried across respawn,
 * sent to clients and ticked. Every Player gets a provider at creation. Clone copies the data and
 * reapplies orb passives. Login, respawn, dimension change and start-tracking each push the data
 * through ModNetwork. Server ticks drive ColdSnapManager, player ticks drive cooldowns and regen,
 * and deaths feed RampageTracker.
 */
package com.ixlatec.events;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.spell.ColdSnapManager;
import com.ixlatec.spell.OrbPassives;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so these handlers go on the Forge game bus, not the mod bus.
 */
@Mod.EventBusSubscriber(modid = "ixlatec")
public class CommonForgeEvents {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Each player gets its own provider, and so its own InvokerData, under the
            // ixlatec:invoker key.
            event.addCapability(new ResourceLocation("ixlatec", "invoker"), new InvokerDataProvider());
        }
    }

    /** The respawned player takes the old one's data, and its orb passives come back. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        // The old entity's caps are invalidated by the time it is cloned, so they are revived to
        // be read; without this, from would be null and nothing would be copied.
        original.reviveCaps();
        InvokerData from = InvokerDataProvider.get(original);
        InvokerData to = InvokerDataProvider.get(event.getEntity());
        if (from != null && to != null) {
            to.copyFrom(from);
            if (event.getEntity() instanceof ServerPlayer player) {
                // Attribute modifiers belong to the entity rather than to InvokerData, so the new
                // entity must have them rebuilt from the copied orbs.
                OrbPassives.update(player, to);
            }
        }
        // Runs whether or not the copy happened, so the old entity's caps are invalidated again
        // after every revive.
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login, respawn and dimension change each hand the client a new player entity without
        // this data, so all three send it again.
        ModNetwork.syncToTracking(event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        ModNetwork.syncToTracking(event.getEntity());
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        ModNetwork.syncToTracking(event.getEntity());
    }

    /** A player who starts to see another is sent that player's data. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof Player target && event.getEntity() instanceof ServerPlayer viewer) {
            ModNetwork.syncToPlayer(target, viewer);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires in both START and END phases; keeping only END runs ColdSnapManager once
        // per server tick.
        if (event.phase == TickEvent.Phase.END) {
            ColdSnapManager.tick();
        }
    }

    /** Cooldowns tick down on the server, and Quas heals once a second. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the server-side player is handled, once per tick; client players and the START
        // phase leave early.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        InvokerData data = InvokerDataProvider.get(player);
        if (data == null) {
            return;
        }
        data.tickCooldowns();
        // True on one tick in every 20, when the counter is a multiple of 20.
        if (player.f_19797_ % 20 == 0) {
            OrbPassives.regen(player, data);
        }
    }

    /** A kill whose source's entity is a player counts toward that player's Rampage. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // A death whose source entity is not a server player, or has none, fails the pattern and
        // counts for nobody.
        if (event.getSource().m_7639_() instanceof ServerPlayer killer) {
            RampageTracker.onKill(killer);
        }
    }
}
