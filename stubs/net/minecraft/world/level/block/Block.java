// Stand-in for Minecraft's net.minecraft.world.level.block.Block (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    final boolean solid;
    final boolean replaceable;
    private final BlockState defaultState;

    public Block(String name, boolean solid, boolean replaceable) {
        this.name = name;
        this.solid = solid;
        this.replaceable = replaceable;
        this.defaultState = new BlockState(this);
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    /** defaultBlockState() */
    public BlockState m_49966_() {
        return defaultState;
    }

    /**
     * The game prints a block as Block{namespace:path}, and this stub prints its bare name.
     */
    @Override
    public String toString() {
        return name;
    }
}
