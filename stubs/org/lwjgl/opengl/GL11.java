// Stand-in for LWJGL's org.lwjgl.opengl.GL11, only the calls the mod makes: a plain working replacement over the
// stand-in's textures (RenderSystem.bindTexture), not LWJGL's code and no real OpenGL.
package org.lwjgl.opengl;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import net.minecraft.client.renderer.texture.AbstractTexture;

public class GL11 {
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_TEXTURE_WIDTH = 0x1000;
    public static final int GL_TEXTURE_HEIGHT = 0x1001;

    /** The bound 2D texture's width or height at level 0; 0 when nothing is bound, as GL gives. */
    public static int glGetTexLevelParameteri(int target, int level, int pname) {
        AbstractTexture texture = RenderSystem.boundTexture();
        if (target != GL_TEXTURE_2D || level != 0 || texture == null) return 0;
        BufferedImage pixels = texture.pixels();
        return switch (pname) {
            case GL_TEXTURE_WIDTH -> pixels.getWidth();
            case GL_TEXTURE_HEIGHT -> pixels.getHeight();
            default -> 0;
        };
    }
}
