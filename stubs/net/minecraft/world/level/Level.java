// Stand-in for Minecraft's net.minecraft.world.level.Level (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A flat world: solid stone below y = 64, air above, placed blocks kept in a map; and its entities. */
public abstract class Level implements BlockGetter {
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    protected final Map<BlockPos, BlockState> placed;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    /** Particles spawned, by type, since the example game last printed them. */
    public final Map<String, Integer> particles = new TreeMap<>();

    protected Level(boolean clientSide, Map<BlockPos, BlockState> placed) {
        this.f_46443_ = clientSide;
        this.placed = placed;
    }

    public abstract MinecraftServer getServer();

    /** getGameTime() */
    public abstract long m_46467_();

    /** getBlockState(BlockPos) */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return placed.getOrDefault(pos, natural(pos));
    }

    private static BlockState natural(BlockPos pos) {
        return (pos.m_123342_() < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    /** setBlockAndUpdate(BlockPos, BlockState): the map keeps what differs from the flat world */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state == natural(pos)) placed.remove(pos); else placed.put(pos, state);
        return true;
    }

    /** removeBlock(BlockPos, isMoving) */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public Map<BlockPos, BlockState> getPlacedBlocks() {
        return placed;
    }

    /** clip(ClipContext): the first solid block along the ray, or a miss at its end */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_();
        Vec3 to = ctx.m_45693_();
        double length = from.m_82554_(to);
        BlockPos last = null;
        for (double d = 0; d <= length + 0.05; d += 0.05) {
            Vec3 p = length == 0 ? from : from.m_82549_(to.m_82546_(from).m_82490_(Math.min(d, length) / length));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            if (!m_8055_(pos).m_60734_().isSolid()) continue;
            var hit = new AABB(pos).m_82371_(from, to);
            if (hit.isPresent()) return new BlockHitResult(hit.get(), Direction.UP, pos, false);
        }
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /** playSound(except, BlockPos, SoundEvent, SoundSource, volume, pitch) */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** addParticle(ParticleOptions, x, y, z, vx, vy, vz) */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    /** addFreshEntity(Entity) */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity(int id) */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /** getEntitiesOfClass(Class, AABB, Predicate) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** players() */
    public List<? extends Player> m_6907_() {
        return m_6443_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true);
    }

    /** damageSources() */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** Drops the removed entities. */
    public void tickEntitiesRemoved() {
        entities.values().removeIf(Entity::m_213877_);
    }

    /** Ticks every entity, then drops the removed ones. */
    public void tickEntities() {
        for (Entity e : getAllEntities()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        tickEntitiesRemoved();
    }
}
