/*
 * Draws a hovering spirit from block models. The whole figure rises and falls on a sine bob, with
 * a spinning body block, a counter-spinning block above it and four small body-block embers
 * circling at a fixed radius. Every motion comes from entity.f_19797_ plus partialTicks, and
 * nothing is kept between frames.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.ForgedSpiritEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Bobbing spinning core topped with a fire block, with embers orbiting it. */
public class ForgedSpiritRenderer extends EntityRenderer<ForgedSpiritEntity> {
    private static final BlockState BODY_BLOCK = Blocks.f_50450_.m_49966_();
    private static final BlockState FIRE_BLOCK = Blocks.f_50083_.m_49966_();

    public ForgedSpiritRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(ForgedSpiritEntity entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        float time = entity.f_19797_ + partialTicks;
        // With amplitude 0.12 and a period of about 52 ticks (2π/0.12), the figure's base height
        // moves between 0.78 and 1.02.
        float bob = 0.12F * Mth.m_14031_(time * 0.12F);
        BlockRenderDispatcher blocks = Minecraft.m_91087_().m_91289_();

        pose.m_85836_();
        pose.m_85837_(0.0D, 0.9D + bob, 0.0D);

        // Spinning core body.
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(time * 3.5F));
        float core = 0.62F;
        pose.m_85841_(core, core, core);
        pose.m_85837_(-0.5D, -0.5D, -0.5D);
        blocks.m_110912_(BODY_BLOCK, pose, buffers, 15728880, OverlayTexture.f_118083_);
        pose.m_85849_();

        // Fire block wreathing the top of the spirit.
        pose.m_85836_();
        // 0.32 is just over 0.31, which is half the body's 0.62 scale.
        pose.m_85837_(0.0D, 0.32D, 0.0D);
        // This uses the same axis as the body's spin but a negated, faster rate (5 against 3.5),
        // so the two turn in opposite directions.
        pose.m_252781_(Axis.f_252436_.m_252977_(-time * 5.0F));
        float fire = 0.85F;
        pose.m_85841_(fire, fire, fire);
        // The y offset is 0 while x and z get -0.5, so this block is centred horizontally but
        // keeps its base at the 0.32 lift instead of being centred on it.
        pose.m_85837_(-0.5D, 0.0D, -0.5D);
        blocks.m_110912_(FIRE_BLOCK, pose, buffers, 15728880, OverlayTexture.f_118083_);
        pose.m_85849_();

        // Four small embers idling around the body.
        for (int i = 0; i < 4; i++) {
            // Multiplying i by 1.5707964, half of π, spaces the four embers 90 degrees apart.
            // Their radius stays at 0.75 and only their height varies, within ±0.15.
            float angle = time * 0.22F + i * 1.5707964F;
            float y = 0.15F * Mth.m_14031_(time * 0.2F + i * 1.6F);
            pose.m_85836_();
            pose.m_252880_(Mth.m_14089_(angle) * 0.75F, y, Mth.m_14031_(angle) * 0.75F);
            pose.m_252781_(Axis.f_252436_.m_252977_(time * 12.0F + i * 90.0F));
            pose.m_252781_(Axis.f_252529_.m_252977_(45.0F));
            float scale = 0.18F;
            pose.m_85841_(scale, scale, scale);
            pose.m_85837_(-0.5D, -0.5D, -0.5D);
            blocks.m_110912_(BODY_BLOCK, pose, buffers, 15728880, OverlayTexture.f_118083_);
            pose.m_85849_();
        }

        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ForgedSpiritEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
