/*
 * Tracks Cold Snap targets in one static list. apply deals an immediate hit, adds an effect
 * lasting DURATION_TICKS and enqueues a Snap. Each tick call then counts every Snap down, raises
 * the target's m_146917_ value to at least 140 and deals periodic damage until the countdown ends
 * or the target fails its checks.
 */
package com.ixlatec.spell;

import com.ixlatec.config.InvokerConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Server-side Cold Snap ticker: keeps each target frozen for the spell's duration and deals
 * periodic damage while it lasts.
 */
public class ColdSnapManager {

    private static final int DURATION_TICKS = 80; // 4 seconds
    private static final int DAMAGE_INTERVAL = 16; // ~every 0.8s

    private static final class Snap {
        final LivingEntity target;
        final LivingEntity owner;
        int ticksLeft = DURATION_TICKS;

        Snap(LivingEntity target, LivingEntity owner) {
            this.target = target;
            this.owner = owner;
        }
    }

    /**
     * Shared by apply and tick with no locking, so as an ArrayList it must only be touched from
     * one thread. Applying twice to one target adds two independent Snaps, which doubles the
     * periodic damage.
     */
    private static final List<Snap> ACTIVE = new ArrayList<>();

    /** Applies the Cold Snap: instant damage + Slowness IV, then 4 seconds of ticking. */
    public static void apply(LivingEntity owner, LivingEntity target) {
        target.m_6469_(target.m_9236_().m_269111_().m_269104_(owner, owner),
                InvokerConfig.scaleDamage(4.0F));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, DURATION_TICKS, 3));
        ACTIVE.add(new Snap(target, owner));
    }

    public static void tick() {
        if (ACTIVE.isEmpty()) {
            return;
        }

        Iterator<Snap> iterator = ACTIVE.iterator();
        while (iterator.hasNext()) {
            Snap snap = iterator.next();
            LivingEntity target = snap.target;
            // Targets failing either check are dropped through the iterator, because removing from
            // ACTIVE directly mid-loop would throw ConcurrentModificationException.
            if (!target.m_6084_() || target.m_213877_()) {
                iterator.remove();
                continue;
            }

            snap.ticksLeft--;

            // Keep the target frozen for the spell's whole duration.
            target.m_146917_(Math.max(target.m_146888_(), 140));

            // Because the decrement comes first, hits land at ticksLeft 64, 48, 32, 16 and 0. That
            // gives five hits after the one from apply, the first arriving 16 ticks in rather than
            // on the first tick.
            if (snap.ticksLeft % DAMAGE_INTERVAL == 0) {
                target.m_6469_(target.m_9236_().m_269111_().m_269104_(snap.owner, snap.owner),
                        InvokerConfig.scaleDamage(2.0F));
                if (target.m_9236_() instanceof ServerLevel level) {
                    level.m_8767_(ParticleTypes.f_175821_, target.m_20185_(),
                            target.m_20186_() + target.m_20206_() / 2, target.m_20189_(),
                            15, 0.4D, 0.5D, 0.4D, 0.03D);
                }
            }

            if (snap.ticksLeft <= 0) {
                iterator.remove();
            }
        }
    }
}
