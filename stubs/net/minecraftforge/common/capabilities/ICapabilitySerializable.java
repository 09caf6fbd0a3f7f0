// Stand-in for Forge's net.minecraftforge.common.capabilities.ICapabilitySerializable (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T extends Tag> extends ICapabilityProvider, INBTSerializable<T> {
}
