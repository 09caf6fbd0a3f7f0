// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher (1.20.1): a plain working
// replacement, not the game's code.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

/** Draws block models; the stand-in draws no geometry and counts each block drawn in a counting buffer source. */
public class BlockRenderDispatcher {
    /** renderSingleBlock(state, pose, buffers, packedLight, packedOverlay): the block's unit cube at the pose. */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        if (buffers instanceof MultiBufferSource.Counting counting) {
            counting.countBlock(state);
        }
    }
}
