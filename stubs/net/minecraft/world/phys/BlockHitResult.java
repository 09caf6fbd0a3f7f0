// A plain stand-in for the game's class BlockHitResult (Minecraft 1.20.1), not the game's code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;

    /**
     * The boolean marks a miss here; in the game it flags a hit from inside.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean miss) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
        this.miss = miss;
    }

    /** miss(location, direction, blockPos) */
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos blockPos) {
        return new BlockHitResult(location, direction, blockPos, true);
    }

    /** getBlockPos() */
    public BlockPos m_82425_() { return blockPos; }

    /** getDirection() */
    public Direction m_82434_() { return direction; }

    /** getType() */
    @Override
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
