package com.ixlatec.spell;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.config.InvokerConfig;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stackable stat passives that scale with the number of attuned orbs.
 * Applied by adding/removing attribute modifiers keyed to fixed UUIDs,
 * so repeated application is idempotent.
 *
 *   Quas x N  -> passive HP regen (per regen() call)
 *   Wex  x N  -> move-speed bonus
 *   Exort x N -> attack-damage bonus
 */
public final class OrbPassives {

    /**
     * apply() finds and replaces its own modifier by these fixed IDs. Changing an ID makes it lose
     * track of any modifier already added under the old one.
     */
    private static final UUID WEX_SPEED_ID = UUID.fromString("5b1d6f0e-3a4c-4c5e-9a57-0f1a2b3c4d01");
    private static final UUID EXORT_DAMAGE_ID = UUID.fromString("5b1d6f0e-3a4c-4c5e-9a57-0f1a2b3c4d02");

    private OrbPassives() {}

    /** Re-sync the orb attribute passives for this player (call whenever orbs change). */
    public static void update(ServerPlayer player, InvokerData data) {
        // Counts are 0 while data is disabled, so the next update removes both modifiers.
        int wex = count(data, OrbType.WEX);
        int exort = count(data, OrbType.EXORT);

        // Move speed (MULTIPLY_BASE => scales the base value)
        apply(player.m_21051_(Attributes.f_22279_), WEX_SPEED_ID, "Wex orbs",
                AttributeModifier.Operation.MULTIPLY_BASE, wex * InvokerConfig.WEX_SPEED_PER_ORB.get());

        // Attack damage (ADDITION => flat bonus)
        apply(player.m_21051_(Attributes.f_22281_), EXORT_DAMAGE_ID, "Exort orbs",
                AttributeModifier.Operation.ADDITION, exort * InvokerConfig.EXORT_DAMAGE_PER_ORB.get());

        // HP regen is applied separately by regen().
    }

    /** Apply passive Quas HP regen. */
    public static void regen(ServerPlayer player, InvokerData data) {
        int quas = count(data, OrbType.QUAS);
        // Healing only happens while m_6084_() holds and m_21223_() is below m_21233_(). Example:
        // 3 Quas with QUAS_REGEN_PER_SECOND at 0.5 heals 1.5 per call.
        if (quas > 0 && player.m_6084_() && player.m_21223_() < player.m_21233_()) {
            player.m_5634_((float) (quas * InvokerConfig.QUAS_REGEN_PER_SECOND.get()));
        }
    }

    private static int count(InvokerData data, OrbType type) {
        if (!data.isEnabled()) return 0;
        int n = 0;
        // Every entry counts, so duplicates stack: [WEX, WEX, EXORT] gives wex = 2. With
        // WEX_SPEED_PER_ORB at 0.05, that is a MULTIPLY_BASE of 0.1, or +10% of base speed.
        for (OrbType o : data.getOrbs()) if (o == type) n++;
        return n;
    }

    private static void apply(AttributeInstance inst, UUID id, String name,
                              AttributeModifier.Operation op, double amount) {
        // If the attribute instance is missing, nothing is applied.
        if (inst == null) return;
        AttributeModifier existing = inst.m_22111_(id);
        // The exact compare works because the amount is recomputed the same way each call; a
        // config change gives a new amount and forces a replace.
        if (existing != null && existing.m_22218_() == amount) return; // already correct
        if (existing != null) inst.m_22120_(id);
        // A zero or negative amount removes the modifier without adding a new one, so a player
        // with no such orbs carries no modifier.
        if (amount > 0.0) inst.m_22118_(new AttributeModifier(id, name, amount, op));
    }
}
