/*
 * Places a line of blocks across a center point, keeps every position it placed, and while the
 * server-side branch of m_8119_ runs it applies an effect and an m_146917_ value to each living
 * entity near those positions other than the owner. buildWall must be called first, because it
 * fills the position list that the later effect and cleanup passes depend on. Once f_19797_
 * reaches LIFE_TICKS, the positions that still hold one of the two placed block types are cleared,
 * a sound plays and m_146870_ is called. The owner UUID and the position list go through the tag
 * so both survive a save and reload.
 */
package com.ixlatec.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class IceWallEntity extends Entity {
    /**
     * m_8119_ compares this against f_19797_ to decide when to run cleanup.
     */
    private static final int LIFE_TICKS = 200;

    private UUID ownerUUID;
    /**
     * Holds each base position and, for even columns, the position above it, in placement order.
     * It is the only record used for the effect boxes and for cleanup.
     */
    private final List<BlockPos> placedBlocks = new ArrayList<>();

    public IceWallEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player player) {
        this.ownerUUID = player.m_20148_();
    }

    /**
     * Steps i from -len to len inclusive, giving 2*len+1 columns at center + perp*i, so the length
     * of perp sets the spacing. For example, len 3 yields 7 columns. The early return means
     * nothing is placed while f_46443_ is set.
     */
    public void buildWall(Vec3 center, Vec3 perp, int len) {
        if (m_9236_().f_46443_) return;
        for (int i = -len; i <= len; i++) {
            Vec3 pos = center.m_82549_(perp.m_82490_(i));
            BlockPos base = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            // Try nearby heights for a replaceable spot resting on solid ground.
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                BlockPos p = base.m_6630_(dy);
                BlockState here = m_9236_().m_8055_(p);
                BlockState below = m_9236_().m_8055_(p.m_7495_());
                if (here.m_247087_() && below.m_60783_(m_9236_(), p.m_7495_(), Direction.UP)) {
                    m_9236_().m_46597_(p, Blocks.f_50354_.m_49966_());
                    placedBlocks.add(p);
                    // Only every other column gets a second block, counted from the center column
                    // at i = 0, and only if the space above is also replaceable. With len 3,
                    // columns -2, 0 and 2 get one.
                    if (Math.floorMod(i, 2) == 0 && m_9236_().m_8055_(p.m_7494_()).m_247087_()) {
                        m_9236_().m_46597_(p.m_7494_(), Blocks.f_50126_.m_49966_());
                        placedBlocks.add(p.m_7494_());
                    }
                    // Stopping at the first usable height keeps each column to a single base
                    // block.
                    break;
                }
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        ServerLevel server = (ServerLevel) m_9236_();
        // owner stays null when no UUID is set or the lookup finds nothing, so the filter then
        // excludes no entity for being the owner.
        Entity owner = ownerUUID != null ? server.m_8791_(ownerUUID) : null;

        for (BlockPos p : placedBlocks) {
            // Particles are decided separately for each position: every 10 values of f_19797_,
            // with a 0.4 chance each.
            if (f_19797_ % 10 == 0 && f_19796_.m_188501_() < 0.4F) {
                server.m_8767_(ParticleTypes.f_175821_,
                    p.m_123341_() + 0.5, p.m_123342_() + 1.2, p.m_123343_() + 0.5, 2, 0.3, 0.3, 0.3, 0.01);
            }
            // Grows the one-block box around p by 1.2 on each horizontal side and 1.5 vertically,
            // giving a region 3.4 wide and 4 tall. An entity inside several overlapping boxes is
            // processed once per box.
            AABB area = new AABB(p).m_82377_(1.2, 1.5, 1.2);
            for (LivingEntity e : server.m_6443_(LivingEntity.class,
                    area, em -> em != owner && em.m_6084_())) {
                // Duration 15 with amplifier 4, reapplied on every pass while the entity stays in
                // range.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 4));
                // Math.max only ever raises the value to at least 100 and never lowers a larger
                // existing one.
                e.m_146917_(Math.max(e.m_146888_(), 100));
            }
        }

        if (f_19797_ >= LIFE_TICKS) {
            for (BlockPos p : placedBlocks) {
                // Only the two block types this wall places are removed, so a position whose block
                // has since been replaced keeps its new block.
                if (server.m_8055_(p).m_60713_(Blocks.f_50354_) || server.m_8055_(p).m_60713_(Blocks.f_50126_)) {
                    server.m_7471_(p, false);
                }
            }
            server.m_5594_(null, m_20183_(),
                SoundEvents.f_11983_, SoundSource.PLAYERS, 1.4F, 0.8F);
            m_146870_();
        }
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("owner")) ownerUUID = tag.m_128342_("owner");
        // Clearing first keeps a repeated read from duplicating positions. Each long is decoded
        // back from the m_121878_ encoding written in m_7380_.
        placedBlocks.clear();
        for (long l : tag.m_128467_("blocks")) placedBlocks.add(BlockPos.m_122022_(l));
    }
    @Override protected void m_7380_(CompoundTag tag) {
        // The owner key is written only when set, matching the m_128403_ check on read.
        if (ownerUUID != null) tag.m_128362_("owner", ownerUUID);
        long[] arr = new long[placedBlocks.size()];
        for (int i = 0; i < placedBlocks.size(); i++) arr[i] = placedBlocks.get(i).m_121878_();
        tag.m_128365_("blocks", new LongArrayTag(arr));
    }
}
