/*
 * Draws a tornado as rings of small snow and ice blocks orbiting a vertical axis, rendered through
 * the client block dispatcher at full-bright light. Each of ten levels sits 0.85 blocks above the
 * last. Both the orbit radius and the block size grow with the level. The three blocks of a level
 * spin around the axis and tumble individually as the fractional age increases. Every block gets
 * its own nested pose entry, so its translation, rotations and scale do not carry over to the next
 * block.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.TornadoEntity;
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

public class TornadoRenderer extends EntityRenderer<TornadoEntity> {

    private static final int LEVELS = 10;
    private static final float LEVEL_HEIGHT = 0.85f;

    // Snow/ice "debris" that orbits inside the funnel.
    private static final BlockState SNOW = Blocks.f_50127_.m_49966_();
    private static final BlockState ICE = Blocks.f_50568_.m_49966_();

    public TornadoRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public boolean m_5523_(TornadoEntity entity, Frustum frustum,
                                double x, double y, double z) {
        // This returns true for every frustum, so the funnel, whose top level sits about 7.65
        // blocks above the anchor, is not skipped when only part of it is in view.
        return true;
    }

    @Override
    public void m_7392_(TornadoEntity entity, float entityYaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffer, int light) {
        float t = entity.f_19797_ + partialTick;
        BlockRenderDispatcher brd = Minecraft.m_91087_().m_91289_();

        pose.m_85836_();
        for (int i = 0; i < LEVELS; i++) {
            float y = i * LEVEL_HEIGHT;
            // Funnel profile: narrow at 0, wide at the top.
            float radius = 0.45f + i * 0.27f;
            // A 0.5-radian offset per level staggers the rings. At the top level, i = 9, the
            // radius is 0.45 + 9 * 0.27 = 2.88 blocks.
            float angle = t * 0.75f + i * 0.5f;
            // Three blocks per level, 120 degrees apart.
            for (int k = 0; k < 3; k++) {
                float a = angle + k * 2.0943952F;
                pose.m_85836_();
                // The vertical bob is at most 0.15 blocks. Its phase depends on both i and k, so
                // neighbouring blocks don't rise and fall in step.
                pose.m_252880_(
                        Mth.m_14089_(a) * radius,
                        y + 0.15f * Mth.m_14031_(t * 0.3f + i + k),
                        Mth.m_14031_(a) * radius);
                pose.m_252781_(Axis.f_252436_.m_252977_(t * 9f + i * 30f + k * 40f));
                pose.m_252781_(Axis.f_252529_.m_252977_(20f));
                // The block size grows from 0.3 at the bottom level to 0.615 at the top.
                float scale = 0.3f + i * 0.035f;
                pose.m_85841_(scale, scale, scale);
                // This is applied after the scale, so it centres the unit block on the orbit
                // point. Rotation and scale then act about the block's middle rather than its
                // corner.
                pose.m_85837_(-0.5, -0.5, -0.5);
                // Because k takes every remainder mod 3, each level has exactly one ice block and
                // two snow blocks. The ice block's slot shifts by one as the level rises.
                BlockState state = ((i + k) % 3 == 0) ? ICE : SNOW;
                // Full-bright packed light.
                brd.m_110912_(state, pose, buffer, 15728880, OverlayTexture.f_118083_);
                // Closing each block's entry here keeps the outer entry clean for the next block.
                // The outer entry is closed once after the loops.
                pose.m_85849_();
            }
        }
        pose.m_85849_();

        super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(TornadoEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
