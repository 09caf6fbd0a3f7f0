/*
 * Draws the EMP entity in two phases chosen by charge. While charge is below 1, a crystal and six
 * orbiting shards grow, and jagged line bolts are rebuilt from a seeded Random each frame. Once
 * charge reaches 1, eight shards and a disc expand outward over five ticks while their size and
 * alpha fall. Every block model uses the one constant block state.
 */
package com.ixlatec.client.render;

import com.ixlatec.entity.EmpEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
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

/** A growing spinning crystal with orbiting shards during charge, then an expanding fading ring on release. */
public class EmpRenderer extends EntityRenderer<EmpEntity> {
    private static final BlockState AMETHYST = Blocks.f_152490_.m_49966_();

    public EmpRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean m_5523_(EmpEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // Returns true regardless of the arguments.
        return true;
    }

    @Override
    public void m_7392_(EmpEntity entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        float time = entity.f_19797_ + partialTicks;
        // For example, halfway to EmpEntity.CHARGE_TICKS charge is 0.5, giving a crystal scale of
        // 0.875, a shard orbit radius of 1.525 and an angular rate of 0.475.
        float charge = Mth.m_14036_(time / EmpEntity.CHARGE_TICKS, 0.0F, 1.0F);
        // pulse swings between 0.6 and 1.0 and is used only to scale the bolt alpha.
        float pulse = 0.8F + 0.2F * Mth.m_14031_(time * 1.3F);
        BlockRenderDispatcher blocks = Minecraft.m_91087_().m_91289_();

        pose.m_85836_();

        if (charge < 1.0F) {
            // Charging: a growing crystal with random lightning bolts around it.
            pose.m_85836_();
            pose.m_252781_(Axis.f_252436_.m_252977_(time * 8.0F));
            pose.m_252781_(Axis.f_252529_.m_252977_(time * 5.0F));
            float scale = 0.45F + 0.85F * charge;
            pose.m_85841_(scale, scale, scale);
            pose.m_85837_(-0.5D, -0.5D, -0.5D);
            blocks.m_110912_(AMETHYST, pose, buffers, 15728880, OverlayTexture.f_118083_);
            pose.m_85849_();

            for (int i = 0; i < 6; i++) {
                float angle = time * (0.25F + 0.45F * charge) + i * ((float) Math.PI * 2.0F / 6.0F);
                float radius = 1.15F + 0.75F * charge;
                float y = 0.45F * Mth.m_14031_(time * 0.3F + i * 1.9F);
                pose.m_85836_();
                pose.m_252880_(Mth.m_14089_(angle) * radius, y, Mth.m_14031_(angle) * radius);
                pose.m_252781_(Axis.f_252436_.m_252977_(time * 12.0F + i * 60.0F));
                pose.m_252781_(Axis.f_252403_.m_252977_(45.0F));
                float shard = 0.22F;
                pose.m_85841_(shard, shard, shard);
                pose.m_85837_(-0.5D, -0.5D, -0.5D);
                blocks.m_110912_(AMETHYST, pose, buffers, 15728880, OverlayTexture.f_118083_);
                pose.m_85849_();
            }

            VertexConsumer lines = buffers.m_6299_(RenderType.m_110502_());
            // Seed changes every two ticks so the bolts flicker between shapes.
            Random rand = new Random(entity.m_19879_() * 31L + entity.f_19797_ / 2);
            // Charge 0 gives 3 bolts, 0.5 gives 5 and just under 1 gives 6. The count never
            // reaches 7, because this branch runs only while charge is below 1.
            int bolts = 3 + (int) (charge * 4.0F);
            for (int b = 0; b < bolts; b++) {
                double yaw0 = rand.nextDouble() * Math.PI * 2.0;
                double pitch = (rand.nextDouble() - 0.5) * Math.PI;
                // yaw0 covers the full circle and pitch lies within ±π/2, so (dx, dy, dz) is a
                // unit vector and length alone sets each bolt's reach.
                float dx = (float) (Math.cos(yaw0) * Math.cos(pitch));
                float dy = (float) Math.sin(pitch);
                float dz = (float) (Math.sin(yaw0) * Math.cos(pitch));
                float length = 1.3F + charge * 1.2F + rand.nextFloat() * 1.2F;
                float px = 0.0F;
                float py = 0.0F;
                float pz = 0.0F;
                // Each of the four segments ends a further quarter of the length along the
                // direction, jittered by up to ±0.275 per axis. Each one starts where the last
                // ended, so the bolt is one connected zigzag from the centre.
                for (int seg = 1; seg <= 4; seg++) {
                    float frac = seg / 4.0F;
                    float nx = dx * length * frac + (rand.nextFloat() - 0.5F) * 0.55F;
                    float ny = dy * length * frac + (rand.nextFloat() - 0.5F) * 0.55F;
                    float nz = dz * length * frac + (rand.nextFloat() - 0.5F) * 0.55F;
                    RenderUtil.line(pose, lines, px, py, pz, nx, ny, nz, 0.035F, 0.9F, 0.75F, 1.0F, 0.55F * pulse);
                    px = nx;
                    py = ny;
                    pz = nz;
                }
            }
        } else {
            // Detonation ring: shards and a ring expanding outward and fading.
            float age = Mth.m_14036_(1.0F - (time - EmpEntity.CHARGE_TICKS) / 5.0F, 0.0F, 1.0F);
            float expand = 1.0F - age;
            for (int i = 0; i < 8; i++) {
                float angle = i * 0.7853982F;
                // The shards move from radius 1 to 6 while their scale drops from 0.3 to 0.12.
                // Their height, 0.3·sin(i·2.1), is fixed for each shard.
                float radius = 1.0F + expand * 5.0F;
                pose.m_85836_();
                pose.m_252880_(Mth.m_14089_(angle) * radius, 0.3F * Mth.m_14031_(i * 2.1F), Mth.m_14031_(angle) * radius);
                pose.m_252781_(Axis.f_252436_.m_252977_(time * 20.0F + i * 45.0F));
                float shard = 0.3F * (0.4F + 0.6F * age);
                pose.m_85841_(shard, shard, shard);
                pose.m_85837_(-0.5D, -0.5D, -0.5D);
                blocks.m_110912_(AMETHYST, pose, buffers, 15728880, OverlayTexture.f_118083_);
                pose.m_85849_();
            }
            VertexConsumer alphaBuf = buffers.m_6299_(RenderType.m_110502_());
            // The disc's outer radius runs from 1 to 7, with the inner radius 0.3 less. Its last
            // argument, 0.5·age, reaches 0 when age does.
            float radius = 1.0F + expand * 6.0F;
            RenderUtil.disc(pose, alphaBuf, radius - 0.3F, radius, 0.1F, 32, 0.9F, 0.7F, 1.0F, 0.5F * age);
        }

        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EmpEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
