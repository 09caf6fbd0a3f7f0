/*
 * Moves a wave straight along a horizontal direction, 0.75 blocks per call of its m_8119_
 * override, until f_19797_ reaches LIFE_TICKS. On each call it gathers living entities in a box
 * around its new position, then applies damage, a push along the wave's direction and a timed
 * effect. hitEntities records every target so nobody is struck twice by one wave. When
 * m_9236_().f_46443_ is set it only spawns particles; owner and direction come from setOwner and
 * setDirection and are saved through the NBT methods.
 */
package com.ixlatec.entity;

import com.ixlatec.config.InvokerConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Deafening Blast: a wave that sweeps forward in steps. Each living entity it
 * meets is hit once, BLOWN along the wave's direction and briefly debuffed.
 */
public class DeafeningBlastEntity extends Entity {

    /**
     * With a unit direction the wave covers 35 × 0.75 = 26.25 blocks before m_146870_ is called.
     */
    private static final int LIFE_TICKS = 35;

    private UUID ownerUUID;
    private double dirX;
    private double dirZ;
    /**
     * UUIDs already struck by this wave; the target filter below excludes them.
     */
    private final Set<UUID> hitEntities = new HashSet<>();

    public DeafeningBlastEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player owner) {
        this.ownerUUID = owner.m_20148_();
    }

    public void setDirection(Vec3 dir) {
        this.dirX = dir.f_82479_;
        this.dirZ = dir.f_82481_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // The single large particle appears only on the call where f_19797_ equals 1.
            if (this.f_19797_ == 1) {
                this.m_9236_().m_7106_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            }
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123759_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                        this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                        dirX * 0.1, 0.0, dirZ * 0.1);
            }
            return;
        }

        // Sweep forward one step per tick.
        this.m_6034_(this.m_20185_() + dirX * 0.75, this.m_20186_(), this.m_20189_() + dirZ * 0.75);

        ServerLevel s = (ServerLevel) this.m_9236_();
        Entity owner = ownerUUID == null ? null : s.m_8791_(ownerUUID);
        // Box 3.2 blocks wide on X and Z, reaching 1.2 below and 2.0 above the wave's position.
        AABB hitBox = new AABB(this.m_20185_() - 1.6, this.m_20186_() - 1.2, this.m_20189_() - 1.6,
                this.m_20185_() + 1.6, this.m_20186_() + 2.0, this.m_20189_() + 1.6);

        for (LivingEntity e : s.m_6443_(LivingEntity.class, hitBox,
                t -> t != owner && t.m_6084_() && !hitEntities.contains(t.m_20148_()))) {
            // Added to the set before damage is applied, so later calls skip this target whatever
            // the damage call does.
            hitEntities.add(e.m_20148_());
            e.m_6469_(s.m_269111_().m_269104_(this, owner), InvokerConfig.scaleDamage(7.0f));

            // PUSH BACKWARDS, away from the cast.
            e.m_20256_(e.m_20184_().m_82520_(dirX * 1.4, 0.5, dirZ * 1.4));
            e.f_19864_ = true;

            // Debuff whoever is hit.
            e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1));
        }

        if (this.f_19797_ >= LIFE_TICKS) this.m_146870_();
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("owner")) this.ownerUUID = tag.m_128342_("owner");
        this.dirX = tag.m_128459_("dirX");
        this.dirZ = tag.m_128459_("dirZ");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
        tag.m_128347_("dirX", dirX);
        tag.m_128347_("dirZ", dirZ);
    }
}
