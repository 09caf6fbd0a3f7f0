// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.texture.AbstractTexture;

/** The GL state the mod touches: the bound texture (read back by GL11 and NativeImage) and blending. */
public class RenderSystem {
    private static int boundTexture;
    private static boolean blend;

    public static void bindTexture(int id) {
        boundTexture = id;
    }

    public static void enableBlend() {
        blend = true;
    }

    /** Stand-in: the texture bound now, or null when none (or a freed one) is bound. */
    public static AbstractTexture boundTexture() {
        return AbstractTexture.byId(boundTexture);
    }

    /** Stand-in: whether blending was enabled (drawing always blends here). */
    public static boolean isBlendEnabled() {
        return blend;
    }
}
