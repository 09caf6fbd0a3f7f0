// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.level.block;

/** The game's blocks that the mod uses; those only drawn are named by their field. */
public class Blocks {
    public static final Block f_50016_ = new Block("air", false, true); // AIR
    public static final Block f_50069_ = new Block("stone", true, false); // STONE
    public static final Block f_50083_ = new Block("fire", false, true); // FIRE
    public static final Block f_50354_ = new Block("f_50354_", true, false); // placed by the ice wall
    public static final Block f_50126_ = new Block("f_50126_", true, false); // placed by the ice wall
    public static final Block f_50568_ = new Block("f_50568_", true, false);
    public static final Block f_152490_ = new Block("f_152490_", true, false);
    public static final Block f_50450_ = new Block("f_50450_", true, false);
    public static final Block f_50134_ = new Block("f_50134_", true, false);
    public static final Block f_50386_ = new Block("f_50386_", true, false);
    public static final Block f_50333_ = new Block("f_50333_", true, false);
    public static final Block f_50127_ = new Block("f_50127_", true, false);
}
