// Stand-in for Minecraft's net.minecraft.world.entity.Entity (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Holds position, motion, rotation, fire and frost ticks, and the Forge capability providers that
 * are gathered once in the constructor from AttachCapabilitiesEvent. Unlike the game's Entity,
 * block collision treats every solid block as a whole cube rather than using its collision shape,
 * and the save format here is its own.
 */
public abstract class Entity implements ICapabilityProvider {
    private static int nextId = 1;

    private final EntityType<?> type;
    private Level level;
    private int id = nextId++;
    /**
     * The UUID is derived from the numeric id, so the same ids give the same UUIDs on every run;
     * the game gives each entity a random UUID.
     */
    protected UUID uuid = new UUID(0x1A7EC0000000L, id);
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround;
    public boolean f_19862_; // horizontalCollision
    public boolean f_19864_; // hurtMarked
    public boolean f_19794_; // noPhysics
    public int f_19797_; // tickCount
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    private boolean removed;
    protected boolean invisible;
    private int remainingFireTicks;
    private int ticksFrozen;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    /** defineSynchedData() */
    protected abstract void m_8097_();

    /** readAdditionalSaveData(CompoundTag) */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData(CompoundTag) */
    protected abstract void m_7380_(CompoundTag tag);

    /** tick(): the base tick counts tickCount and burning down */
    public void m_8119_() {
        f_19797_++;
        // Burning only counts down here, whereas the game also deals fire damage to a burning
        // entity every 20 ticks.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public String getName() {
        return type + " #" + id;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** getServer() */
    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    /** getType() */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId() */
    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** getUUID() */
    public UUID m_20148_() {
        return uuid;
    }

    /** getX() */
    public double m_20185_() {
        return x;
    }

    /** getY() */
    public double m_20186_() {
        return y;
    }

    /** getZ() */
    public double m_20189_() {
        return z;
    }

    /** position() */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition() */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos(x, y, z) */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getYRot() */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot(float) */
    public void m_146922_(float yaw) {
        yRot = yaw;
    }

    /** getXRot() */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot(float) */
    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    /** getDeltaMovement() */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement(Vec3) */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double dx, double dy, double dz) {
        deltaMovement = new Vec3(dx, dy, dz);
    }

    /** onGround() */
    public boolean m_20096_() {
        return onGround;
    }

    public float getEyeHeight() {
        return type.height * 0.85F;
    }

    /** getBbHeight() */
    public float m_20206_() {
        return type.height;
    }

    /** getBoundingBox() */
    public AABB m_20191_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    /** getEyePosition() */
    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    /** getLookAngle(): yaw 0 looks along +z, pitch 90 straight down */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** pick(distance, partialTick, fluids): the block ray along the look */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        // partialTick is ignored, so the ray starts at the current eye along the current look,
        // whereas the game interpolates both.
        Vec3 eye = m_146892_();
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(distance)),
                ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    /**
     * move(MoverType, Vec3): moves by the vector, each axis stopped by solid blocks (y first), and
     * sets onGround and horizontalCollision.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
            return;
        }
        double dy = collide(1, motion.f_82480_);
        y += dy;
        double dx = collide(0, motion.f_82479_);
        x += dx;
        double dz = collide(2, motion.f_82481_);
        z += dz;
        onGround = dy != motion.f_82480_ && motion.f_82480_ < 0;
        f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
        // Only the vertical motion is zeroed after a block hit, whereas the game's move also
        // zeroes the x or z motion after a horizontal hit.
        if (dy != motion.f_82480_) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
    }

    /** How far the bounding box can go along one axis (0 x, 1 y, 2 z) before a solid block. */
    private double collide(int axis, double d) {
        if (d == 0) return 0;
        AABB box = m_20191_();
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] lo = min.clone();
        double[] hi = max.clone();
        if (d > 0) hi[axis] += d; else lo[axis] += d;
        for (int bx = (int) Math.floor(lo[0]); bx < Math.ceil(hi[0]); bx++) {
            for (int by = (int) Math.floor(lo[1]); by < Math.ceil(hi[1]); by++) {
                for (int bz = (int) Math.floor(lo[2]); bz < Math.ceil(hi[2]); bz++) {
                    if (!level.m_8055_(new BlockPos(bx, by, bz)).m_60734_().isSolid()) continue;
                    int[] b = {bx, by, bz};
                    boolean overlaps = true;
                    for (int a = 0; a < 3; a++) {
                        if (a != axis && (max[a] <= b[a] || min[a] >= b[a] + 1)) overlaps = false;
                    }
                    if (!overlaps) continue;
                    if (d > 0 && max[axis] <= b[axis]) d = Math.min(d, b[axis] - max[axis]);
                    if (d < 0 && min[axis] >= b[axis] + 1) d = Math.max(d, b[axis] + 1 - min[axis]);
                }
            }
        }
        return d;
    }

    /** isAlive() */
    public boolean m_6084_() {
        return !removed;
    }

    /** isRemoved() */
    public boolean m_213877_() {
        return removed;
    }

    /** discard() */
    public void m_146870_() {
        removed = true;
        invalidateCaps();
    }

    /** isPickable() */
    public boolean m_6087_() {
        return false;
    }

    /** isInvisible() */
    public boolean m_20145_() {
        return invisible;
    }

    /** isSpectator() */
    public boolean m_5833_() {
        return false;
    }

    /** setSecondsOnFire(int) */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** getRemainingFireTicks() */
    public int m_20094_() {
        return remainingFireTicks;
    }

    /** setTicksFrozen(int) */
    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    /** getTicksFrozen() */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** The client copy follows its server entity, as the game's movement and data packets make it. */
    public void followServer(Entity server) {
        x = server.x;
        y = server.y;
        z = server.z;
        yRot = server.yRot;
        xRot = server.xRot;
        deltaMovement = server.deltaMovement;
        onGround = server.onGround;
        invisible = server.m_20145_();
        remainingFireTicks = server.remainingFireTicks;
        ticksFrozen = server.ticksFrozen;
    }

    // ---- Saving -----------------------------------------------------------------------------

    /** saveWithoutId(CompoundTag): position, rotation, UUID, the capability providers and the entity's own data */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Position and rotation are saved under X, Y, Z, YRot and XRot rather than the game's Pos
        // and Rotation lists, and motion, fire, air and fall distance are not saved.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s) caps.m_128365_(key.toString(), (Tag) s.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    /** load(CompoundTag) */
    @SuppressWarnings("unchecked")
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s && caps.m_128441_(key.toString())) {
                ((INBTSerializable<Tag>) s).deserializeNBT(caps.m_128469_(key.toString()));
            }
        });
        m_7378_(tag);
    }

    // ---- Capabilities -----------------------------------------------------------------------

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilityProviders() {
        return capabilities;
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }
}
