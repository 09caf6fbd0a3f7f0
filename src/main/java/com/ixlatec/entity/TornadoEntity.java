/*
 * Moves horizontally along a stored direction on the server side, hitting each living entity in
 * its box at most once with damage, an upward velocity boost, an effect and a sound. The owner is
 * excluded from hits. While f_46443_ is set it only emits swirl particles. It calls m_146870_ when
 * f_19797_ reaches 60, or 90 when extended, so at 0.45 per step it covers 27 or 40.5 times the
 * direction's length.
 */
package com.ixlatec.entity;

import com.ixlatec.config.InvokerConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TornadoEntity extends Entity {
    private static final int LIFE_TICKS = 60;
    private static final int EXTENDED_LIFE_TICKS = 90;

    private UUID ownerUUID;
    /**
     * Only the x and z parts are kept, so any vertical direction is dropped. The vector is not
     * normalized, so its length scales the speed.
     */
    private double dirX, dirZ;
    private boolean extended;
    /**
     * Grows by one UUID per entity hit and is never cleared while the instance exists.
     */
    private final Set<UUID> hitEntities = new HashSet<>();

    public TornadoEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player player) { this.ownerUUID = player.m_20148_(); }
    public void setDirection(Vec3 d) { this.dirX = d.f_82479_; this.dirZ = d.f_82481_; }
    public void setExtended(boolean e) { this.extended = e; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            for (int i = 0; i < 4; i++) {
                // Each pass emits four particles. Radius grows linearly from 0.4 at the base to
                // 3.2 at h = 8.5, so h = 4.25 gives 1.8. The velocity (-sin a, cos a) * 0.35 is
                // tangent to the circle, which makes the particles swirl.
                double a = f_19796_.m_188500_() * Math.PI * 2.0;
                double h = f_19796_.m_188500_() * 8.5;
                double r = 0.4 + (h / 8.5) * 2.8;
                m_9236_().m_7106_(ParticleTypes.f_123796_,
                    m_20185_() + Math.cos(a) * r,
                    m_20186_() + h,
                    m_20189_() + Math.sin(a) * r,
                    -Math.sin(a) * 0.35, 0.12, Math.cos(a) * 0.35);
            }
            return;
        }

        // Moving before building the box means hits are tested at the new position.
        m_6034_(m_20185_() + dirX * 0.45, m_20186_(), m_20189_() + dirZ * 0.45);
        ServerLevel server = (ServerLevel) m_9236_();
        Entity owner = ownerUUID != null ? server.m_8791_(ownerUUID) : null;

        // The box is 4 wide and runs from 0.5 below to 6.5 above the entity position.
        AABB area = new AABB(m_20185_() - 2.0, m_20186_() - 0.5, m_20189_() - 2.0,
                             m_20185_() + 2.0, m_20186_() + 6.5, m_20189_() + 2.0);
        // Each entity is thrown only once per tornado.
        for (LivingEntity e : server.m_6443_(LivingEntity.class,
                area, en -> en != owner && en.m_6084_() && !hitEntities.contains(en.m_20148_()))) {
            hitEntities.add(e.m_20148_());
            e.m_6469_(server.m_269111_().m_269104_(this, owner),
                InvokerConfig.scaleDamage(8.0F));
            // Adds 1.3 to the entity's current vertical velocity rather than replacing it.
            e.m_20256_(e.m_20184_().m_82520_(0.0, 1.3, 0.0));
            e.f_19864_ = true;
            e.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 30, 1));
            server.m_5594_(null, e.m_20183_(),
                SoundEvents.f_12314_, SoundSource.PLAYERS, 1.0F, 0.7F);
        }

        if (f_19797_ % 4 == 0) {
            server.m_8767_(ParticleTypes.f_175821_,
                m_20185_(), m_20186_() + 2.5, m_20189_(), 5, 1.0, 2.0, 1.0, 0.05);
        }
        if (f_19797_ % 10 == 0) {
            server.m_5594_(null, m_20183_(),
                SoundEvents.f_11893_, SoundSource.PLAYERS,
                0.8F, 0.5F + f_19796_.m_188501_() * 0.2F);
        }

        // extended selects 90 instead of 60 as the end point.
        if (f_19797_ >= (extended ? EXTENDED_LIFE_TICKS : LIFE_TICKS)) m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("owner")) ownerUUID = tag.m_128342_("owner");
        // Restoring the direction lets a reloaded instance keep moving the same way.
        dirX = tag.m_128459_("dirX");
        dirZ = tag.m_128459_("dirZ");
        extended = tag.m_128471_("extended");
    }
    @Override protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
        tag.m_128347_("dirX", dirX);
        tag.m_128347_("dirZ", dirZ);
        tag.m_128379_("extended", extended);
    }
}
