// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transforms: each push copies the top, each pop drops it. */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f()));
    }

    /** pushPose() */
    public void m_85836_() {
        stack.addLast(new Pose(new Matrix4f(stack.getLast().matrix)));
    }

    /** popPose() */
    public void m_85849_() {
        stack.removeLast();
    }

    /** translate(double x, y, z) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(float x, y, z) */
    public void m_252880_(float x, float y, float z) {
        stack.getLast().matrix.translate(x, y, z);
    }

    /** scale(x, y, z) */
    public void m_85841_(float x, float y, float z) {
        stack.getLast().matrix.scale(x, y, z);
    }

    /** mulPose(Quaternionf): rotates the top transform. */
    public void m_252781_(Quaternionf rotation) {
        stack.getLast().matrix.rotate(rotation);
    }

    /** last(): the top of the stack. */
    public Pose m_85850_() {
        return stack.getLast();
    }

    /** Stand-in: true when only the base pose is left, i.e. every push was popped. */
    public boolean clear() {
        return stack.size() == 1;
    }

    public static final class Pose {
        private final Matrix4f matrix;

        Pose(Matrix4f matrix) {
            this.matrix = matrix;
        }

        /** pose(): the position transform. */
        public Matrix4f m_252922_() {
            return matrix;
        }
    }
}
