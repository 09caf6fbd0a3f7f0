package com.ixlatec.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Tiny GL-free geometry builders for the spell VFX. Every primitive is a set of double-sided
 * coloured quads emitted into the supplied {@link VertexConsumer}. All shapes take a flat
 * {@code r,g,b,a} colour and bake it into the vertices.
 */
public final class RenderUtil {

    private RenderUtil() {}

    // ---- Quad emission ----------------------------------------------------------------------

    /** Emits one quad (4 verts) with both windings so culling never hides it. */
    private static void quad(Matrix4f m, VertexConsumer vc,
                             float[] a, float[] b, float[] c, float[] d,
                             float r, float g, float bl, float al) {
        // front face
        vertex(m, vc, a, r, g, bl, al);
        vertex(m, vc, b, r, g, bl, al);
        vertex(m, vc, c, r, g, bl, al);
        vertex(m, vc, d, r, g, bl, al);
        // back face (reverse winding)
        vertex(m, vc, d, r, g, bl, al);
        vertex(m, vc, c, r, g, bl, al);
        vertex(m, vc, b, r, g, bl, al);
        vertex(m, vc, a, r, g, bl, al);
    }

    /**
     * Only position and colour are written, so the buffer's vertex format must take exactly those
     * two elements in that order.
     */
    private static void vertex(Matrix4f m, VertexConsumer vc, float[] p, float r, float g, float b, float a) {
        vc.m_252986_(m, p[0], p[1], p[2]).m_85950_(r, g, b, a).m_5752_();
    }

    // ---- Primitives -------------------------------------------------------------------------

    /** UV sphere (stacks x slices) centred at origin; {@code radius} in block units. */
    public static void sphere(PoseStack pose, VertexConsumer vc, float radius, int stacks, int slices,
                              float r, float g, float b, float a) {
        // The matrix is read once, so pose changes made after this point do not affect the shape.
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int i = 0; i < stacks; i++) {
            // Theta steps over 0..PI by stacks and phi over 0..2PI by slices. The top and bottom
            // stacks have two corners at a pole, so those quads collapse to triangles. Zero stacks
            // or slices draws nothing.
            float t1 = (float) Math.PI * i / stacks;
            float t2 = (float) Math.PI * (i + 1) / stacks;
            for (int j = 0; j < slices; j++) {
                float p1 = (float) (Math.PI * 2) * j / slices;
                float p2 = (float) (Math.PI * 2) * (j + 1) / slices;
                float[] v11 = spherePoint(radius, t1, p1);
                float[] v12 = spherePoint(radius, t1, p2);
                float[] v21 = spherePoint(radius, t2, p1);
                float[] v22 = spherePoint(radius, t2, p2);
                // The corners go around the cell in order (t1p1, t2p1, t2p2, t1p2), so the quad
                // never twists into a bow-tie.
                quad(m, vc, v11, v21, v22, v12, r, g, b, a);
            }
        }
    }

    private static float[] spherePoint(float radius, float theta, float phi) {
        // theta: 0 (top) .. PI (bottom); phi: around the equator.
        return new float[]{
            radius * Mth.m_14031_(theta) * Mth.m_14089_(phi),
            radius * Mth.m_14089_(theta),
            radius * Mth.m_14031_(theta) * Mth.m_14031_(phi)
        };
    }

    /** A full vertical cylinder surface (double-sided via quad()). */
    public static void cylinder(PoseStack pose, VertexConsumer vc, float radius, float y0, float y1,
                                int slices, float r, float g, float b, float a) {
        // The full circle runs from 0 to 2PI, so the last segment closes back onto the first.
        arc(pose, vc, radius, y0, y1, 0f, (float) (Math.PI * 2), slices, r, g, b, a);
    }

    /** A vertical cylindrical arc spanning {@code a0..a1} radians. */
    public static void arc(PoseStack pose, VertexConsumer vc, float radius, float y0, float y1,
                           float a0, float a1, int segs, float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int i = 0; i < segs; i++) {
            // For example, a0 = 0, a1 = PI and segs = 4 give 45-degree steps. If segs is 0 or
            // less, nothing is drawn.
            float ang = a0 + (a1 - a0) * i / segs;
            float ang2 = a0 + (a1 - a0) * (i + 1) / segs;
            float x1 = Mth.m_14089_(ang) * radius, z1 = Mth.m_14031_(ang) * radius;
            float x2 = Mth.m_14089_(ang2) * radius, z2 = Mth.m_14031_(ang2) * radius;
            quad(m, vc, new float[]{x1, y0, z1}, new float[]{x1, y1, z1},
                 new float[]{x2, y1, z2}, new float[]{x2, y0, z2}, r, g, b, a);
        }
    }

    /** A flat horizontal annulus (ring) at height {@code y}. */
    public static void disc(PoseStack pose, VertexConsumer vc, float rInner, float rOuter, float y,
                            int slices, float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int i = 0; i < slices; i++) {
            // An rInner of 0 collapses the inner corners to the centre, which gives a filled disc.
            float a1 = (float) (Math.PI * 2) * i / slices;
            float a2 = (float) (Math.PI * 2) * (i + 1) / slices;
            float cos1 = Mth.m_14089_(a1), sin1 = Mth.m_14031_(a1);
            float cos2 = Mth.m_14089_(a2), sin2 = Mth.m_14031_(a2);
            quad(m, vc, new float[]{cos1 * rInner, y, sin1 * rInner},
                 new float[]{cos1 * rOuter, y, sin1 * rOuter},
                 new float[]{cos2 * rOuter, y, sin2 * rOuter},
                 new float[]{cos2 * rInner, y, sin2 * rInner}, r, g, b, a);
        }
    }

    /** An axis-aligned cube. */
    public static void cube(PoseStack pose, VertexConsumer vc, float half, float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        // Here half is half the edge length, so the cube spans 2 * half on each axis, centred on
        // the origin.
        float h = half;
        float[] p000 = {-h, -h, -h}, p001 = {-h, -h, h}, p010 = {-h, h, -h}, p011 = {-h, h, h};
        float[] p100 = {h, -h, -h}, p101 = {h, -h, h}, p110 = {h, h, -h}, p111 = {h, h, h};
        quad(m, vc, p101, p111, p110, p100, r, g, b, a); // +X
        quad(m, vc, p000, p010, p011, p001, r, g, b, a); // -X
        quad(m, vc, p010, p110, p111, p011, r, g, b, a); // +Y
        quad(m, vc, p000, p001, p101, p100, r, g, b, a); // -Y
        quad(m, vc, p001, p011, p111, p101, r, g, b, a); // +Z
        quad(m, vc, p100, p110, p010, p000, r, g, b, a); // -Z
    }

    /** A line segment drawn as two crossed quads of half-width {@code width}. */
    public static void line(PoseStack pose, VertexConsumer vc,
                            float x1, float y1, float z1, float x2, float y2, float z2,
                            float width, float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        // direction
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
        // When the two endpoints are closer than 1e-4, nothing is drawn; this also avoids dividing
        // by zero.
        if (len < 1.0e-4f) return;
        dx /= len; dy /= len; dz /= len;
        // a horizontal perpendicular
        float ux = dz, uy = 0, uz = -dx;
        // normalise u
        float ul = Mth.m_14116_(ux * ux + uy * uy + uz * uz);
        if (ul < 1.0e-4f) { ux = 1; uy = 0; uz = 0; ul = 1; }
        ux /= ul; uy /= ul; uz /= ul;
        ux *= width; uy *= width; uz *= width;
        // v = dir x u
        float vx = dy * uz - dz * uy, vy = dz * ux - dx * uz, vz = dx * uy - dy * ux;
        float vl = Mth.m_14116_(vx * vx + vy * vy + vz * vz);
        // The fallback runs if v degenerates; the result is still scaled to the half-width.
        if (vl < 1.0e-4f) { vx = 0; vy = width; vz = 0; }
        else { vx = vx / vl * width; vy = vy / vl * width; vz = vz / vl * width; }
        // quad 1 along u
        quad(m, vc, new float[]{x1 + ux, y1, z1 + uz}, new float[]{x1 - ux, y1, z1 - uz},
             new float[]{x2 - ux, y2, z2 - uz}, new float[]{x2 + ux, y2, z2 + uz}, r, g, b, a);
        // quad 2 along v
        quad(m, vc, new float[]{x1 + vx, y1 + vy, z1 + vz}, new float[]{x1 - vx, y1 - vy, z1 - vz},
             new float[]{x2 - vx, y2 - vy, z2 - vz}, new float[]{x2 + vx, y2 + vy, z2 + vz}, r, g, b, a);
    }

    // ---- Rectangle helper -------------------------------------------------------------------

    /**
     * An axis-aligned rectangle on the plane Z = {@code z} spanning x0..x1, y0..y1.
     */
    public static void rectXY(PoseStack pose, VertexConsumer vc,
                              float x0, float y0, float x1, float y1, float z,
                              float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        quad(m, vc, new float[]{x0, y0, z}, new float[]{x1, y0, z},
             new float[]{x1, y1, z}, new float[]{x0, y1, z}, r, g, b, a);
    }
}
