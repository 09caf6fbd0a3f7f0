// Stand-in for Minecraft's com.mojang.math.Axis (1.20.1): a plain working replacement, not the game's code.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis: turns an angle into a rotation about it. */
@FunctionalInterface
public interface Axis {
    /** XP: about +X. */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** YP: about +Y. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    /** ZP: about +Z. */
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    /** rotationDegrees(float) */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
