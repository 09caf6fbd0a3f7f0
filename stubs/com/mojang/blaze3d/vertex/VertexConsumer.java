// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Receives vertices one element at a time; endVertex() finishes each. */
public interface VertexConsumer {
    /** vertex(Matrix4f, x, y, z): the position, transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color(r, g, b, a) */
    VertexConsumer m_85950_(float r, float g, float b, float a);

    /** endVertex() */
    void m_5752_();
}
