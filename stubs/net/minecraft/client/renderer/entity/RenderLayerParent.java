// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLayerParent (1.20.1): a plain working
// replacement, not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** A renderer that carries layers: it gives them its model. */
public interface RenderLayerParent<T extends Entity, M> {
    M getModel();
}
