// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a base value and UUID-keyed modifiers. Unlike the game, the MULTIPLY_BASE sum scales only
 * the base rather than base plus additions, and no range clamp follows: base 20, addition 4 and
 * multiply 0.5 give 34 here, 36 in the game.
 */
public class AttributeInstance {
    private double base;
    final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    /** getBaseValue() */
    public double m_22115_() {
        return base;
    }

    /** setBaseValue(double) */
    public void m_22100_(double value) {
        base = value;
    }

    /** getModifier(UUID) */
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    /** removeModifier(UUID) */
    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** addPermanentModifier(AttributeModifier) */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.m_22209_(), modifier);
    }

    public Iterable<AttributeModifier> getModifiers() {
        return modifiers.values();
    }

    /** getValue(): base plus additions, times (1 + the MULTIPLY_BASE sum), times each (1 + MULTIPLY_TOTAL) */
    public double m_22135_() {
        double value = base;
        double multiplyBase = 0;
        for (AttributeModifier m : modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) multiplyBase += m.m_22218_();
        }
        value += base * multiplyBase;
        for (AttributeModifier m : modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
        }
        return value;
    }
}
