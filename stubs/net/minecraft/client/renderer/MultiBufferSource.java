// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (1.20.1): a plain working replacement, not
// the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

/** Hands out one vertex buffer per RenderType. */
public interface MultiBufferSource {
    /** getBuffer(RenderType) */
    VertexConsumer m_6299_(RenderType type);

    /**
     * Stand-in buffer source of one frame: counts the vertices drawn per RenderType, with the colours they had, and the
     * blocks drawn per block.
     */
    final class Counting implements MultiBufferSource {
        private final Map<String, Integer> vertices = new TreeMap<>();
        private final Map<String, Set<String>> colours = new TreeMap<>();
        private final Map<String, Integer> blocks = new TreeMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private String colour = "no colour";

                @Override
                public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
                    return this;
                }

                @Override
                public VertexConsumer m_85950_(float r, float g, float b, float a) {
                    colour = String.format(Locale.ROOT, "%.2f %.2f %.2f %.2f", r, g, b, a);
                    return this;
                }

                @Override
                public void m_5752_() {
                    vertices.merge(type.toString(), 1, Integer::sum);
                    colours.computeIfAbsent(type.toString(), k -> new LinkedHashSet<>()).add(colour);
                }
            };
        }

        /** Called by BlockRenderDispatcher for each block drawn. */
        public void countBlock(BlockState state) {
            blocks.merge(state.toString(), 1, Integer::sum);
        }

        public Map<String, Integer> vertices() {
            return vertices;
        }

        /** The colours (r g b a) of the vertices per RenderType, in the order first drawn. */
        public Map<String, Set<String>> colours() {
            return colours;
        }

        public Map<String, Integer> blocks() {
            return blocks;
        }
    }
}
