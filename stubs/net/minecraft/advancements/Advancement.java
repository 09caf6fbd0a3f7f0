// Stand-in for Minecraft's net.minecraft.advancements.Advancement (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final String titleKey;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, String titleKey, List<String> criteria) {
        this.id = id;
        this.titleKey = titleKey;
        this.criteria = criteria;
    }

    /** getId() */
    public ResourceLocation m_138327_() {
        return id;
    }

    public String getTitleKey() {
        return titleKey;
    }

    /**
     * Criteria here are a plain list of names, unlike the game's map from name to criterion.
     */
    public List<String> getCriteria() {
        return criteria;
    }
}
