/*
 * Gives each player one InvokerData, exposed as a Forge capability. get() looks it up on a player.
 * getCapability hands out the same lazily wrapped instance, and only for INVOKER_DATA. The NBT
 * methods pass saving and loading to that instance.
 */
package com.ixlatec.cap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches InvokerData to a player as a capability, saved with the player through
 * InvokerData.save() and load().
 */
public class InvokerDataProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * The token's anonymous subclass keeps the generic type, so CapabilityManager can resolve the
     * capability for InvokerData.
     */
    public static final Capability<InvokerData> INVOKER_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private final InvokerData data = new InvokerData();
    /**
     * Built once per provider, so every lookup returns the same holder around the same data.
     */
    private final LazyOptional<InvokerData> optional = LazyOptional.of(() -> data);

    /** The player's InvokerData, or null where it has none. */
    public static InvokerData get(Player player) {
        // resolve() gives an empty Optional when the capability is absent or invalidated, as on a
        // removed player before reviveCaps, hence the null.
        return player.getCapability(INVOKER_DATA).resolve().orElse(null);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // orEmpty returns the holder only when cap is INVOKER_DATA; any other capability gets an
        // empty optional, whatever the side.
        return INVOKER_DATA.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.save();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.load(tag);
    }
}
