// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.texture.AbstractTexture;

/** The GL state the mod touches: the bound texture, which GL11 and NativeImage read back. */
public class RenderSystem {
    private static int boundTexture;

    public static void bindTexture(int id) {
        boundTexture = id;
    }

    /** Drawing here always blends, so this changes nothing. */
    public static void enableBlend() {
    }

    /** Stand-in: the texture bound now, or null when none (or a freed one) is bound. */
    public static AbstractTexture boundTexture() {
        return AbstractTexture.byId(boundTexture);
    }
}
