// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (1.20.1): a plain working replacement, not the
// game's code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;

/** A part of a model: a pivot (in model pixels, 1/16 block) and angles (radians) about it. */
public class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;

    public ModelPart(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** translateAndRotate(PoseStack): to the pivot, then turned by z, y and x angles. */
    public void m_104299_(PoseStack pose) {
        pose.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            pose.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
    }
}
