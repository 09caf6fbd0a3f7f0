/*
 * Draws a sun strike as translucent coloured geometry in two phases chosen by the entity's
 * fractional age. Before CHARGE_TICKS it draws a flickering warning ring, a filling ground disc
 * and a thin column that widens as the charge progresses. After that it draws three nested
 * cylinders and a ground flash, and their alpha fades linearly to zero at LIFE_TICKS. All shapes
 * come from RenderUtil and go into one buffer taken once per frame, between a single matched pair
 * of pose-stack calls.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.SunStrikeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;

public class SunStrikeRenderer extends EntityRenderer<SunStrikeEntity> {

    /** Height of the beam column in blocks. */
    private static final float BEAM_HEIGHT = 40f;

    public SunStrikeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public boolean m_5523_(SunStrikeEntity entity, Frustum frustum, double x, double y, double z) {
        // The beam can extend well above the entity anchor — always render.
        return true;
    }

    @Override
    public void m_7392_(SunStrikeEntity entity, float entityYaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffer, int light) {
        // Adding partialTick makes the phase switch, the widening and the fade move smoothly
        // between ticks instead of stepping once per tick.
        float t = entity.f_19797_ + partialTick;
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110502_());
        pose.m_85836_();

        if (t < SunStrikeEntity.CHARGE_TICKS) {
            // ---- Delay phase: bright beam materialising ----
            float frac = t / SunStrikeEntity.CHARGE_TICKS; // 0 -> 1
            // Warning ring on the ground.
            float flick = 0.85f + 0.15f * Mth.m_14031_(t * 1.7f);
            // flick swings between 0.7 and 1.0, so this ring's alpha varies from 0.35 to 0.5 and
            // the column's from about 0.245 to 0.35.
            RenderUtil.disc(pose, vc, 2.3f, 2.55f, 0.05f, 32, 1.0f, 0.55f, 0.1f, 0.5f * flick);
            // The outer radius tracks frac. At half charge it is 1.25, and it reaches 2.5, just
            // inside the warning ring, when the charge ends.
            RenderUtil.disc(pose, vc, 0f, 2.5f * frac, 0.07f, 32, 1.0f, 0.4f, 0.05f, 0.12f);
            // Rising beam column.
            RenderUtil.cylinder(pose, vc, 0.13f + 0.1f * frac, 0f, BEAM_HEIGHT, 12,
                    1.0f, 0.65f, 0.15f, 0.35f * flick);
        } else {
            // ---- Strike phase: violent pillar ----
            float max = 1.0f - (t - SunStrikeEntity.CHARGE_TICKS)
                    / (SunStrikeEntity.LIFE_TICKS - SunStrikeEntity.CHARGE_TICKS); // 1 -> 0
            // The clamp keeps max within 0..1 once the age passes LIFE_TICKS, so no alpha goes
            // negative. Halfway between the end of the charge and the end of life, max is 0.5.
            max = Mth.m_14036_(max, 0f, 1f);
            // Hard core.
            RenderUtil.cylinder(pose, vc, 0.80f, 0f, BEAM_HEIGHT, 20, 1.0f, 0.95f, 0.7f, 0.55f * max);
            // Outer radiant halo.
            RenderUtil.cylinder(pose, vc, 1.6f, 0f, BEAM_HEIGHT, 24, 1.0f, 0.55f, 0.1f, 0.30f * max);
            // Broad atmospheric glow.
            RenderUtil.cylinder(pose, vc, 2.3f, 0f, BEAM_HEIGHT, 28, 1.0f, 0.30f, 0.05f, 0.12f * max);
            // Impact flash on the ground.
            RenderUtil.disc(pose, vc, 0f, 3.0f, 0.08f, 32, 1.0f, 0.8f, 0.3f, 0.4f * max);
        }
        pose.m_85849_();
        // The pose is restored first, so the base call sees the same transform this method
        // received.
        super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(SunStrikeEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
