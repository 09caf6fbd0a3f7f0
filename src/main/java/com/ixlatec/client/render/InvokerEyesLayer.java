package com.ixlatec.client.render;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.client.eyes.EyeDetector;
import com.ixlatec.client.eyes.EyeMask;
import com.ixlatec.spell.SpellType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Glowing invoker eyes: a bright pixel overlay sampled from the eye mask, drawn just in front of
 * the player's face. Tinted toward the last-cast spell colour and brightened while three or more
 * orbs are held. Skipped for invisible players, spectators and players wearing a helmet.
 */
public class InvokerEyesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final float PX = 0.0625F;
    /** Ticks the eyes flash the last-cast spell colour after a cast. */
    private static final float FLASH_TICKS = 20f;

    public InvokerEyesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * Nothing is drawn for players who fail the visibility and empty-helmet checks or whose data
     * is missing or disabled. Custom eyes take priority over eyes detected from the skin.
     */
    @Override
    public void m_6494_(PoseStack ps, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        if (player.m_20145_() || player.m_5833_() || !player.m_6844_(EquipmentSlot.HEAD).m_41619_()) return;
        InvokerData data = InvokerDataProvider.get(player);
        if (data == null || !data.isEnabled()) return;
        long mask = data.hasCustomEyes() ? data.getEyeMask() : EyeDetector.forSkin(player.m_108560_()).mask();
        // An empty mask has no pixels to draw, so the buffer fetch and pose push are skipped.
        if (mask == 0) return;

        float r = 1f, g = 1f, b = 1f;
        float glowAlpha = 0.22f;
        float glowScale = 1.5f;
        // Brightened while 3+ orbs are held.
        if (data.getOrbs().size() >= 3) {
            // The alpha pulses between 0.26 and 0.50 with the model's age.
            glowAlpha = 0.38f + 0.12f * Mth.m_14031_(ageInTicks * 0.25f);
            glowScale = 1.9f;
        }
        // Flash the last-cast spell colour right after a cast.
        SpellType last = data.getLastCastSpell();
        if (last != null) {
            // For example, a cast at tick 100 seen at tick 105 with partialTick 0.5 gives age 5.5
            // / 20 = 0.275, so w = 0.725. A negative age or an age of 1 or more leaves the eyes
            // white.
            float age = (player.m_9236_().m_46467_() + partialTick - data.getLastCastTime()) / FLASH_TICKS;
            if (age >= 0f && age < 1f) {
                float w = 1f - age;
                float[] c = last.color();
                // When w is 1 at the moment of the cast, the colour is fully the spell colour. It
                // eases back to white as w falls to 0.
                r = Mth.m_14179_(w, 1f, c[0]);
                g = Mth.m_14179_(w, 1f, c[1]);
                b = Mth.m_14179_(w, 1f, c[2]);
                // Taking the max keeps the orb pulse if it is brighter than the fading flash.
                glowAlpha = Math.max(glowAlpha, 0.85f * w);
                glowScale = Mth.m_14179_(w, glowScale, 3.0f);
            }
        }

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110502_());
        // The pose is popped after the loop, so the head transform does not carry into later
        // layers.
        ps.m_85836_();
        // Parented to the model head so the eyes follow its rotation.
        m_117386_().f_102808_.m_104299_(ps);
        // Draw each horizontal run of set mask pixels as one rectangle.
        for (int j = 0; j < 8; j++) {
            int i = 0;
            while (i < 8) {
                if (!EyeMask.get(mask, i, j)) { i++; continue; }
                // A run covers x0 inclusive to i exclusive. The inner loop leaves i on an unset
                // pixel or 8, so no pixel is drawn twice.
                int x0 = i;
                while (i < 8 && EyeMask.get(mask, i, j)) i++;
                drawRun(ps, vc, x0, i, j, glowScale, glowAlpha, r, g, b);
            }
        }
        ps.m_85849_();
    }

    /**
     * Draws one horizontal run of glowing pixels: a soft halo padded in proportion to {@code glow},
     * and a bright core slightly in front of it.
     */
    private static void drawRun(PoseStack ps, VertexConsumer vc, int x0, int x1, int j,
                                float glow, float alpha, float r, float g, float b) {
        // Mask columns 0..8 map to -4..+4 pixels across the head pivot. Row j spans -8+j to -7+j
        // pixels, which covers the head's 8-pixel height.
        float x0w = (-4f + x0) * PX, x1w = (-4f + x1) * PX;
        float y0 = (-8f + j) * PX, y1 = (-8f + j + 1f) * PX;
        // Wide soft halo (low alpha).
        float grow = 0.4f * glow * PX;
        // For example, a glow of 1.5 pads the halo 0.6 px on each side, and the flash peak of 3.0
        // pads it 1.2 px. The core sits 0.0025 further out in -Z so it layers over the halo.
        RenderUtil.rectXY(ps, vc, x0w - grow, y0 - grow, x1w + grow, y1 + grow, -0.28625f, r, g, b, alpha);
        // Bright core, padded a hair past the pixel edges.
        float in = 0.05f * PX;
        RenderUtil.rectXY(ps, vc, x0w - in, y0 - in, x1w + in, y1 + in, -0.28875f, r, g, b, 0.95f);
    }
}
