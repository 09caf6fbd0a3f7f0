/*
 * Waits in place for CHARGE_TICKS calls of its m_8119_ override, then burst() damages and pushes
 * away every living entity except the owner inside an 11 × 6 × 11 box, with particles and a sound;
 * m_146870_ follows five calls later. When m_9236_().f_46443_ is set it only spawns charge
 * particles on a ring whose radius grows with f_19797_. Only the owner UUID from setOwner is
 * persisted.
 */
package com.ixlatec.entity;

import com.ixlatec.config.InvokerConfig;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * EMP: charges up for CHARGE_TICKS, then detonates a shockwave that damages and
 * knocks back every living entity caught around it.
 */
public class EmpEntity extends Entity {

    public static final int CHARGE_TICKS = 50; // 2.5 seconds
    /**
     * Five extra calls after the burst before m_146870_ is called.
     */
    private static final int LIFE_TICKS = CHARGE_TICKS + 5;

    private UUID ownerUUID;

    public EmpEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player owner) {
        this.ownerUUID = owner.m_20148_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // Light spiralling charge-up motes while winding up.
            if (this.f_19796_.m_188501_() < 0.6f) {
                double a = this.f_19796_.m_188500_() * Math.PI * 2;
                // Radius grows linearly from 0.5 to 2.0 over the charge, e.g. 1.25 at 25, and
                // keeps growing to 2.15 by 55.
                double r = 0.5 + (this.f_19797_ / (double) CHARGE_TICKS) * 1.5;
                this.m_9236_().m_7106_(ParticleTypes.f_123771_,
                        this.m_20185_() + Math.cos(a) * r,
                        this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        this.m_20189_() + Math.sin(a) * r,
                        0.0, 0.02, 0.0);
            }
            return;
        }

        // Equality rather than >= makes the burst fire exactly once.
        if (this.f_19797_ == CHARGE_TICKS) {
            burst();
        }

        if (this.f_19797_ >= LIFE_TICKS) {
            this.m_146870_();
        }
    }

    private void burst() {
        ServerLevel s = (ServerLevel) this.m_9236_();
        Entity owner = ownerUUID == null ? null : s.m_8791_(ownerUUID);
        // Half-extents of 5.5 horizontally and 3.0 vertically around the entity.
        AABB blast = new AABB(this.m_20185_() - 5.5, this.m_20186_() - 3.0, this.m_20189_() - 5.5,
                this.m_20185_() + 5.5, this.m_20186_() + 3.0, this.m_20189_() + 5.5);

        for (LivingEntity e : s.m_6443_(LivingEntity.class, blast,
                t -> t != owner && t.m_6084_())) {
            e.m_6469_(s.m_269111_().m_269104_(this, owner), InvokerConfig.scaleDamage(9.0f));
            // Normalized in 3D, so a height difference shrinks the horizontal push: an offset of
            // (3, 0, 4) gets 0.36 on X and 0.48 on Z, while (3, 3, 0) gets only about 0.42 on X
            // instead of 0.6.
            Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            e.m_20256_(e.m_20184_().m_82520_(away.f_82479_ * 0.6, 0.3, away.f_82481_ * 0.6));
            e.f_19864_ = true;
        }

        s.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.0, 0.0, 0.0, 0.0);
        s.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 120, 2.5, 1.5, 2.5, 0.4);
        s.m_5594_(null, this.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.5f, 1.5f);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only the owner is read back; the charge counter is not part of this data.
        if (tag.m_128403_("owner")) this.ownerUUID = tag.m_128342_("owner");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
    }
}
