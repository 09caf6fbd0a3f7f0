// Stand-in for Minecraft's net.minecraft.world.level.block.BaseFireBlock (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BaseFireBlock {
    /** getState(BlockGetter, BlockPos): the fire to place there */
    public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
        return Blocks.f_50083_.m_49966_();
    }
}
