/*
 * Schedules a delayed area hit at its own position. While f_46443_ is set it only emits particles
 * during the first CHARGE_TICKS. Otherwise it plays a sound every 8 values of f_19797_ during the
 * charge, calls strike once when f_19797_ equals CHARGE_TICKS, and calls m_146870_ at LIFE_TICKS.
 * A chained instance spawns an unchained copy at CHAIN_DELAY_TICKS that runs the same full cycle,
 * so the copy's strike lands at 25 + 40 = 65, after the first has been removed at 60.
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

public class SunStrikeEntity extends Entity {
    public static final int CHARGE_TICKS = 40;
    public static final int LIFE_TICKS = 60;
    /**
     * This is below CHARGE_TICKS, so the second strike is spawned before the first one lands.
     */
    private static final int CHAIN_DELAY_TICKS = 25;

    private UUID ownerUUID;
    private boolean chained;

    public SunStrikeEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player player) { this.ownerUUID = player.m_20148_(); }
    public void setChained(boolean c) { this.chained = c; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            // For m_188500_ values between 0 and 1, the offsets span -2.25 to 2.25, within the
            // ±2.6 strike box.
            if (f_19797_ < CHARGE_TICKS && f_19796_.m_188501_() < 0.7F) {
                m_9236_().m_7106_(ParticleTypes.f_123744_,
                    m_20185_() + (f_19796_.m_188500_() - 0.5) * 4.5,
                    m_20186_() + 0.1,
                    m_20189_() + (f_19796_.m_188500_() - 0.5) * 4.5,
                    0.0, 0.08, 0.0);
            }
            return;
        }

        if (f_19797_ < CHARGE_TICKS && f_19797_ % 8 == 0) {
            // The division is done in float, so the pitch rises from 0.8 at 0 to 1.44 at 32, the
            // last of the five sound steps (0, 8, 16, 24, 32).
            m_9236_().m_5594_(null, m_20183_(),
                SoundEvents.f_11936_, SoundSource.PLAYERS, 1.3F,
                0.8F + 0.8F * f_19797_ / CHARGE_TICKS);
        }
        // The equality test fires exactly once. The spawned copy keeps chained false, so the chain
        // stops after one extra strike.
        if (chained && f_19797_ == CHAIN_DELAY_TICKS) {
            spawnSecondStrike();
        }
        if (f_19797_ == CHARGE_TICKS) strike();
        if (f_19797_ >= LIFE_TICKS) m_146870_();
    }

    private void spawnSecondStrike() {
        // The copy takes this instance's m_6095_() value, position and owner, but not the chained
        // flag.
        SunStrikeEntity second = new SunStrikeEntity(m_6095_(), m_9236_());
        second.m_6034_(m_20185_(), m_20186_(), m_20189_());
        second.ownerUUID = this.ownerUUID;
        m_9236_().m_7967_(second);
    }

    private void strike() {
        ServerLevel server = (ServerLevel) m_9236_();
        Entity owner = ownerUUID != null ? server.m_8791_(ownerUUID) : null;
        // The box is 5.2 wide and runs from 1.5 below to 3.5 above the entity position.
        AABB area = new AABB(m_20185_() - 2.6, m_20186_() - 1.5, m_20189_() - 2.6,
                             m_20185_() + 2.6, m_20186_() + 3.5, m_20189_() + 2.6);
        for (LivingEntity t : server.m_6443_(LivingEntity.class,
                area, e -> e != owner && e.m_6084_())) {
            // owner may be null here. The base value of 15 passes through
            // InvokerConfig.scaleDamage before being applied.
            t.m_6469_(server.m_269111_().m_269104_(this, owner),
                InvokerConfig.scaleDamage(15.0F));
            t.m_20254_(4);
        }
        server.m_8767_(ParticleTypes.f_123744_,
            m_20185_(), m_20186_() + 0.3, m_20189_(), 150, 1.3, 1.8, 1.3, 0.1);
        server.m_8767_(ParticleTypes.f_123756_,
            m_20185_(), m_20186_() + 0.3, m_20189_(), 40, 1.3, 0.8, 1.3, 0.0);
        server.m_5594_(null, m_20183_(),
            SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 1.1F);
        server.m_5594_(null, m_20183_(),
            SoundEvents.f_12090_, SoundSource.PLAYERS, 2.5F, 1.2F);
        server.m_5594_(null, m_20183_(),
            SoundEvents.f_11874_, SoundSource.PLAYERS, 1.5F, 0.6F);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("owner")) ownerUUID = tag.m_128342_("owner");
        // chained is read back so a reloaded instance can still spawn its second strike.
        chained = tag.m_128471_("chained");
    }
    @Override protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
        tag.m_128379_("chained", chained);
    }
}
