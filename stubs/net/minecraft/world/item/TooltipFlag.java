// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    /** isAdvanced() */
    boolean m_7050_();
}
