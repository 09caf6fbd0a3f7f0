/*
 * Draws the meteor from block models each frame, with no state kept beyond two constant block
 * states. Every angle, radius and height comes from one time value, and each part sits in its own
 * m_85836_/m_85849_ pair inside an outer pair that closes before the superclass render runs.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.ChaosMeteorEntity;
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

/** Meteor: a large tumbling core block with three smaller chunks orbiting it. */
public class ChaosMeteorRenderer extends EntityRenderer<ChaosMeteorEntity> {
    private static final BlockState METEOR_BLOCK = Blocks.f_50450_.m_49966_();
    private static final BlockState DEBRIS_BLOCK = Blocks.f_50134_.m_49966_();

    public ChaosMeteorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 1.2F;
    }

    @Override
    public boolean m_5523_(ChaosMeteorEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // Returns true for every entity, frustum and camera position; none of the arguments are
        // read.
        return true;
    }

    @Override
    public void m_7392_(ChaosMeteorEntity entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        // Adding partialTicks to entity.f_19797_ lets every angle below advance between ticks as
        // well as on them.
        float time = entity.f_19797_ + partialTicks;
        BlockRenderDispatcher blocks = Minecraft.m_91087_().m_91289_();

        pose.m_85836_();
        pose.m_85837_(0.0D, 1.0D, 0.0D);

        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(time * 7.0F));
        pose.m_252781_(Axis.f_252529_.m_252977_(time * 11.0F));
        float core = 2.1F;
        pose.m_85841_(core, core, core);
        // This -0.5 offset comes after the 2.1 scale, so in unscaled units it amounts to 1.05 on
        // each axis.
        pose.m_85837_(-0.5D, -0.5D, -0.5D);
        blocks.m_110912_(METEOR_BLOCK, pose, buffers, 15728880, OverlayTexture.f_118083_);
        pose.m_85849_();

        for (int i = 0; i < 3; i++) {
            // Adding i·2π/3 spaces the three chunks 120 degrees apart on one shared orbit, e.g. at
            // time 0 their angles are 0, 2.09 and 4.19 radians.
            float angle = time * 0.35F + i * ((float) Math.PI * 2.0F / 3.0F);
            // The +i phase puts each chunk's radius out of step with the others, each swinging
            // between 1.55 and 1.85.
            float radius = 1.7F + 0.15F * Mth.m_14031_(time * 0.3F + i);
            float y = 0.45F * Mth.m_14031_(time * 0.25F + i * 2.1F);
            pose.m_85836_();
            pose.m_252880_(Mth.m_14089_(angle) * radius, y, Mth.m_14031_(angle) * radius);
            pose.m_252781_(Axis.f_252529_.m_252977_(-time * 15.0F + i * 70.0F));
            pose.m_252781_(Axis.f_252403_.m_252977_(time * 9.0F + i * 40.0F));
            // i % 2 makes chunk 1 the largest at 0.65, while chunks 0 and 2 use 0.55; chunk 1 is
            // also the only one drawn with DEBRIS_BLOCK.
            float scale = 0.55F + 0.1F * (i % 2);
            pose.m_85841_(scale, scale, scale);
            pose.m_85837_(-0.5D, -0.5D, -0.5D);
            blocks.m_110912_(i == 1 ? DEBRIS_BLOCK : METEOR_BLOCK, pose, buffers, 15728880, OverlayTexture.f_118083_);
            pose.m_85849_();
        }

        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ChaosMeteorEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
