// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    /** getBlockState(BlockPos) */
    BlockState m_8055_(BlockPos pos);
}
