// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** One player's advancement progress; the server keeps it by UUID, through death and relog. */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
    private ServerPlayer player;

    public void setPlayer(ServerPlayer player) {
        this.player = player;
    }

    /** getOrStartProgress(Advancement) */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getCriteria()));
    }

    /** award(Advancement, criterion): announced once it is done */
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        boolean wasDone = p.m_8193_();
        if (!p.m_8196_(criterion)) return false;
        if (!wasDone && p.m_8193_()) {
            System.out.println("[advancement] " + player.getName() + " has made the advancement ["
                    + Component.m_237115_(advancement.getTitleKey()).getString() + "] (" + advancement.m_138327_() + ")");
        }
        return true;
    }
}
