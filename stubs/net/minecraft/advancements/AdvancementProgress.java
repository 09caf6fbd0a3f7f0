// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(List<String> criteria) {
        remaining = new LinkedHashSet<>(criteria);
    }

    /** isDone() */
    public boolean m_8193_() {
        return remaining.isEmpty();
    }

    /** getRemainingCriteria() */
    public Iterable<String> m_8219_() {
        return new ArrayList<>(remaining);
    }

    /** grantProgress(criterion) */
    public boolean m_8196_(String criterion) {
        return remaining.remove(criterion);
    }
}
