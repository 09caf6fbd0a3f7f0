package com.ixlatec.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Forged Spirit entity — extends Blaze for AI, animations, and sounds.
 * Despawns after 35 seconds (700 ticks).  Will fight monsters but not attack players.
 * Drops nothing on death.
 */
public class ForgedSpiritEntity extends Blaze {

    /**
     * 700 ticks at 20 ticks per second is 35 seconds. The server check uses >=, so removal happens
     * on the first tick the counter reaches 700.
     */
    private static final int LIFE_TICKS = 700;

    public ForgedSpiritEntity(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Target hostile mobs but not the player who summoned us
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Priority 2 ranks below retaliation at 1. The predicate skips other Forged Spirits, so
        // several summoned spirits never pick each other as targets.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class,
                10, true, false,
                e -> !(e instanceof ForgedSpiritEntity)));
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // Never target players
        if (target instanceof Player) return;
        // Players are refused here rather than in the goals, so every target handed in, including
        // one set by retaliation, is dropped when it is a player.
        super.m_6710_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // Fire particles around the spirit
            if (this.f_19796_.m_188501_() < 0.6f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.9,
                        this.m_20186_() + 0.6 + this.f_19796_.m_188500_() * 0.8,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.9,
                        0, 0.04, 0);
            }
            // Occasional ember particles
            if (this.f_19796_.m_188501_() < 0.15f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_() + 1.4, this.m_20189_(), 0, 0.03, 0);
            }
            // Returning here keeps the lifetime check and removal below on the server only.
            return;
        }

        // Server-side: despawn after 35 seconds
        if (this.f_19797_ >= LIFE_TICKS) {
            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123759_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                        15, 0.3, 0.5, 0.3, 0.02);
            }
            this.m_146870_();
        }
    }

    /** No drop on death. */
    @Override
    public boolean m_6149_() { return false; }
}
