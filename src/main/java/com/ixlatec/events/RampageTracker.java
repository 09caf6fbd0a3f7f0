package com.ixlatec.events;

import com.ixlatec.advancement.ModAdvancements;
import com.ixlatec.registry.ModSounds;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

/**
 * "Rampage": a player who gets {@link #KILLS_REQUIRED} kills within {@link #WINDOW_TICKS}
 * game ticks is shown a screen title, hears the rampage sound and is granted the
 * first-rampage advancement. Kill times are kept in memory per player.
 */
public class RampageTracker {
    private static final int KILLS_REQUIRED = 5;
    private static final long WINDOW_TICKS = 200L; // 10s
    /**
     * Entries are created on a player's first kill and never removed here, so the map holds one
     * deque per player who has ever killed.
     */
    private static final Map<UUID, Deque<Long>> KILLS = new HashMap<>();

    public static void onKill(ServerPlayer killer) {
        long now = killer.m_284548_().m_46467_();
        Deque<Long> times = KILLS.computeIfAbsent(killer.m_20148_(), id -> new ArrayDeque<>());
        times.addLast(now);
        // Drops kills older than the window. The test is strict, so a kill exactly 200 ticks old
        // still counts: with kills at ticks 0 and 200, both remain at tick 200.
        while (!times.isEmpty() && now - times.peekFirst() > WINDOW_TICKS) {
            times.removeFirst();
        }
        if (times.size() >= KILLS_REQUIRED) {
            // Clearing before triggering means a sixth kill right after does not fire again; the
            // next rampage needs five fresh kills.
            times.clear();
            trigger(killer);
        }
    }

    private static void trigger(ServerPlayer player) {
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 50, 15));
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_("R A M P A G E").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)));
        player.m_284548_().m_5594_(null, player.m_20183_(),
                ModSounds.RAMPAGE.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
        ModAdvancements.grant(player, ModAdvancements.FIRST_RAMPAGE);
    }
}
