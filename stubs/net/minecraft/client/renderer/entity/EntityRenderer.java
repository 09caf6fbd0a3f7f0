// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (1.20.1): a plain working replacement,
// not the game's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity; the pose it gets is already at the entity's position. */
public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** shouldRender(entity, frustum, camX, camY, camZ) */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /** render(entity, yaw, partialTick, pose, buffers, packedLight): nothing of its own. */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    }

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entity);
}
