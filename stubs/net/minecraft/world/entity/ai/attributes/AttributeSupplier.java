// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> bases;

    private AttributeSupplier(Map<Attribute, Double> bases) {
        this.bases = bases;
    }

    /** A fresh set of instances at their base values. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> map = new LinkedHashMap<>();
        bases.forEach((a, v) -> map.put(a, new AttributeInstance(v)));
        return map;
    }

    /** builder() */
    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        /** add(Attribute) at its default */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add(Attribute, double) */
        public Builder m_22268_(Attribute attribute, double value) {
            bases.put(attribute, value);
            return this;
        }

        /** build() */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(new LinkedHashMap<>(bases));
        }
    }
}
