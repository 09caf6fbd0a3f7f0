// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (1.20.1): a plain working
// replacement, not the game's code.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/** The player renderer of one arm width: "default" (wide) or "slim". */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(slim), 0.5F);
    }

    /** The head looks up or down with the player's pitch, then the layers are drawn. */
    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers,
                        int packedLight) {
        model.f_102808_.xRot = (float) Math.toRadians(player.m_146909_());
        super.m_7392_(player, yaw, partialTick, pose, buffers, packedLight);
    }

    /** The player's skin. */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108560_();
    }
}
