package com.ixlatec.advancement;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Grants the mod's advancements directly from code.
 */
public class ModAdvancements {
    /**
     * Every id lives in the "ixlatec" namespace via id(); a path with no matching advancement
     * makes grant() return without effect.
     */
    public static final ResourceLocation BECOME_INVOKER = id("become_invoker");
    public static final ResourceLocation FIRST_SPELL = id("first_spell");
    public static final ResourceLocation CAST_ALL_SPELLS = id("cast_all_spells");
    public static final ResourceLocation FIRST_RAMPAGE = id("first_rampage");
    public static final ResourceLocation AGHANIM = id("aghanim");

    private ModAdvancements() {
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("ixlatec", path);
    }

    /** Grants every remaining criterion of the advancement; does nothing if it is unknown or already done. */
    public static void grant(ServerPlayer player, ResourceLocation advancementId) {
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementId);
        // An unknown id is ignored rather than failing, so callers need no existence check.
        if (advancement == null) {
            return;
        }
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        if (progress.m_8193_()) {
            return;
        }
        // Only criteria still outstanding are listed, so a partly earned advancement is finished,
        // not re-awarded.
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criterion);
        }
    }
}
