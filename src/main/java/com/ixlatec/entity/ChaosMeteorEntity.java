/*
 * Drives a meteor through two phases in its m_8119_ override: a fall where 0.06 is taken off
 * vertical speed each call until m_20096_ returns true, then a roll at a fixed horizontal speed
 * that may set fire on its path and ends in burst(). In both phases damageNearby hurts living
 * entities close by, throttled per target through lastHitTick. When m_9236_().f_46443_ is set the
 * method only spawns trail particles and returns. Without setDirection, dirX and dirZ stay 0 and
 * the meteor rolls in place; the owner from setOwner is spared from damage, and the NBT methods
 * keep owner, direction and phase.
 */
package com.ixlatec.entity;

import com.ixlatec.config.InvokerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.Vec3;

/**
 * Chaos Meteor: a smouldering boulder launched as a low ballistic arc, then it lands
 * and ROLLS forward along the ground — carving fire and punishing everything it rolls
 * over — before bursting into a final meteor flare.
 */
public class ChaosMeteorEntity extends Entity {

    /**
     * The roll ends when rollTicks exceeds 70, i.e. on the 71st rolling call, about 29.8 blocks
     * for a unit direction at 0.42 blocks per call.
     */
    private static final int ROLL_TICKS = 70;
    /**
     * Minimum gap, in f_19797_ counts, between two hits on the same target.
     */
    private static final int HIT_INTERVAL = 10;

    private UUID ownerUUID;
    private double dirX;
    private double dirZ;

    private boolean rolling = false;
    private int rollTicks = 0;
    /**
     * Maps each target's UUID to the f_19797_ value at its last hit.
     */
    private final Map<UUID, Integer> lastHitTick = new HashMap<>();

    public ChaosMeteorEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setOwner(Player owner) {
        this.ownerUUID = owner.m_20148_();
    }

    /**
     * Keeps only the horizontal components; the roll speed is dir × 0.42, so a unit vector gives
     * 0.42 blocks per call and a longer vector rolls proportionally faster.
     */
    public void setDirection(Vec3 dir) {
        this.dirX = dir.f_82479_;
        this.dirZ = dir.f_82481_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Particle-only branch: the trails drift opposite to the direction (-dir × 0.15 or 0.2),
        // so they stream behind the meteor; no movement or damage happens here.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 7; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.6,
                        this.m_20186_() + 0.9 + (this.f_19796_.m_188500_() - 0.5) * 2.6,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.6,
                        -dirX * 0.15, 0.03, -dirZ * 0.15);
            }
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123755_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        this.m_20186_() + 1.6 + this.f_19796_.m_188500_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        -dirX * 0.2, 0.06, -dirZ * 0.2);
            }
            if (this.f_19796_.m_188501_() < 0.35f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 0.0, 0.0, 0.0);
            }
            return;
        }

        if (!rolling) {
            // Ballistic arc: affected by gravity, lands on terrain.
            this.m_20256_(this.m_20184_().m_82520_(0, -0.06, 0));
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // The switch to rolling happens once: velocity is replaced by the rolling speed with a
            // slight downward pull, and a sound and 25 particles mark the impact.
            if (this.m_20096_()) {
                rolling = true;
                this.m_20334_(dirX * 0.42, -0.08, dirZ * 0.42);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f, 0.7f);
                if (this.m_9236_() instanceof ServerLevel s) {
                    s.m_8767_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 25, 1.2, 0.6, 1.2, 0.0);
                }
            }
        } else {
            // Rolling: constant horizontal speed, gravity keeps it on the ground.
            rollTicks++;
            // Horizontal speed is reset on every call, so collisions or knockback never slow the
            // roll; vertical speed gains 0.06 downward per call but is clamped at -0.4, reached
            // from the landing value -0.08 after six calls.
            this.m_20334_(dirX * 0.42, Math.max(this.m_20184_().f_82480_ - 0.06, -0.4), dirZ * 0.42);
            this.m_6478_(MoverType.SELF, this.m_20184_());

            // Scorch the ground it rolls over.
            if (this.f_19796_.m_188501_() < 0.25f) {
                BlockPos ground = this.m_20183_();
                // Fire is placed only where the block state at the meteor's position passes
                // m_60795_, and only on roughly one call in four.
                if (this.m_9236_().m_8055_(ground).m_60795_()) {
                    this.m_9236_().m_46597_(ground, BaseFireBlock.m_49245_(this.m_9236_(), ground));
                }
            }

            // Ends the roll after ROLL_TICKS, or early when f_19862_ is set, which is ignored
            // during the first five rolling calls; the return skips damageNearby on the burst
            // call.
            if (rollTicks > ROLL_TICKS || (this.f_19862_ && rollTicks > 5)) {
                burst();
                return;
            }
        }

        damageNearby();

        // Lifetime cap at 250 for a meteor that never reaches burst(), for example one that keeps
        // falling without landing.
        if (this.f_19797_ > 250) this.m_146870_();
    }

    /**
     * Casts to ServerLevel, so it is reached only past the particle branch. The owner is looked up
     * by UUID on every call; if none is found, the filter keeps every living target.
     */
    private void damageNearby() {
        ServerLevel s = (ServerLevel) this.m_9236_();
        Entity owner = ownerUUID == null ? null : s.m_8791_(ownerUUID);
        for (LivingEntity e : s.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(1.4),
                t -> t != owner && t.m_6084_())) {
            // The default of -HIT_INTERVAL lets a target be hit even when f_19797_ is 0; after a
            // hit at 30, the next comes no earlier than 40.
            int last = lastHitTick.getOrDefault(e.m_20148_(), -HIT_INTERVAL);
            if (this.f_19797_ - last >= HIT_INTERVAL) {
                lastHitTick.put(e.m_20148_(), this.f_19797_);
                e.m_6469_(s.m_269111_().m_269104_(this, owner), InvokerConfig.scaleDamage(5.0f));
                e.m_20254_(4);
            }
        }
    }

    /**
     * Deals no damage itself, since m_8119_ returns before damageNearby on this call; it plays the
     * flare and then calls m_146870_.
     */
    private void burst() {
        ServerLevel s = (ServerLevel) this.m_9236_();
        s.m_8767_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(), 35, 1.5, 1.0, 1.5, 0.0);
        s.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(), 25, 1.2, 0.8, 1.2, 0.02);
        s.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2f, 0.8f);
        this.m_146870_();
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only owner, direction and phase are read back; rollTicks and lastHitTick keep their
        // initial values on a newly loaded entity.
        if (tag.m_128403_("owner")) this.ownerUUID = tag.m_128342_("owner");
        this.dirX = tag.m_128459_("dirX");
        this.dirZ = tag.m_128459_("dirZ");
        this.rolling = tag.m_128471_("rolling");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
        tag.m_128347_("dirX", dirX);
        tag.m_128347_("dirZ", dirZ);
        tag.m_128379_("rolling", rolling);
    }
}
