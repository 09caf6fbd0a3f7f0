// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (1.20.1): a plain working replacement, not the
// game's code; only the constant the mod reads.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public class InventoryMenu {
    /** BLOCK_ATLAS: the location of the block texture atlas. */
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
