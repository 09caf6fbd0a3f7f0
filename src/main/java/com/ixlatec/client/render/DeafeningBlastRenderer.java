/*
 * Draws the blast entity from block models, raised 0.7 and turned by the negated
 * entity.m_146908_(). A small core spins under a fixed 45-degree tilt, and eight smaller blocks
 * circle it with a pulsing radius. Each piece has its own m_85836_/m_85849_ pair inside an outer
 * pair that closes before the superclass render runs.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.DeafeningBlastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Spinning core block with a ring of eight small blocks circling it, turned to the entity's yaw. */
public class DeafeningBlastRenderer extends EntityRenderer<DeafeningBlastEntity> {
    private static final BlockState CORE = Blocks.f_50386_.m_49966_();
    private static final BlockState RING = Blocks.f_50333_.m_49966_();

    public DeafeningBlastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean m_5523_(DeafeningBlastEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // Returns true whatever the entity or camera position; the arguments are never read.
        return true;
    }

    @Override
    public void m_7392_(DeafeningBlastEntity entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        float time = entity.f_19797_ + partialTicks;
        BlockRenderDispatcher blocks = Minecraft.m_91087_().m_91289_();

        pose.m_85836_();
        pose.m_85837_(0.0D, 0.7D, 0.0D);
        // This turn comes before both the core and the ring, so both inherit it.
        pose.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));

        // Spinning core.
        pose.m_85836_();
        pose.m_252781_(Axis.f_252529_.m_252977_(time * 14.0F));
        pose.m_252781_(Axis.f_252403_.m_252977_(45.0F));
        pose.m_85841_(0.5F, 0.5F, 0.5F);
        pose.m_85837_(-0.5D, -0.5D, -0.5D);
        blocks.m_110912_(CORE, pose, buffers, 15728880, OverlayTexture.f_118083_);
        pose.m_85849_();

        // Eight blocks circling the core in one ring.
        for (int i = 0; i < 8; i++) {
            // Multiplying i by 0.7853982, a quarter of π, gives eight angles 45 degrees apart,
            // from 0 up to 5.50 radians. The time·0.45 term turns all of them together.
            float angle = time * 0.45F + i * 0.7853982F;
            // The radius ranges from 1.03 to 1.27, and the +i phase offsets each block's pulse.
            float radius = 1.15F + 0.12F * Mth.m_14031_(time * 0.7F + i);
            pose.m_85836_();
            // Unlike the other orbits, sine goes into the second offset and the third stays zero,
            // so this ring lies in the plane of the first two axes.
            pose.m_252880_(Mth.m_14089_(angle) * radius, Mth.m_14031_(angle) * radius, 0.0F);
            pose.m_252781_(Axis.f_252436_.m_252977_(time * 10.0F + i * 45.0F));
            pose.m_252781_(Axis.f_252529_.m_252977_(30.0F));
            float scale = 0.26F;
            pose.m_85841_(scale, scale, scale);
            pose.m_85837_(-0.5D, -0.5D, -0.5D);
            blocks.m_110912_(RING, pose, buffers, 15728880, OverlayTexture.f_118083_);
            pose.m_85849_();
        }

        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DeafeningBlastEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
