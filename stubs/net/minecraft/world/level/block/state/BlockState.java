// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock() */
    public Block m_60734_() {
        return block;
    }

    /** isAir() */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** canBeReplaced() */
    public boolean m_247087_() {
        return block.isReplaceable();
    }

    /** isFaceSturdy(BlockGetter, BlockPos, Direction) */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // This stub ignores the level, position and face, while the game checks that face's
        // support shape.
        return block.isSolid();
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
