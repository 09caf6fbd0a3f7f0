// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import net.minecraft.client.renderer.texture.AbstractTexture;

/** An RGBA image in memory; each pixel is an int in ABGR order (red in the low byte), as the game stores it. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /** NativeImage(width, height, useCalloc): all pixels 0. */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** downloadTexture(level, opaque): copies the bound texture's pixels in, row after row as GL writes them. */
    public void m_85045_(int level, boolean opaque) {
        checkAllocated();
        AbstractTexture texture = RenderSystem.boundTexture();
        if (texture == null || level != 0) return;
        BufferedImage source = texture.pixels();
        int w = source.getWidth();
        int n = Math.min(w * source.getHeight(), pixels.length);
        for (int i = 0; i < n; i++) {
            int argb = source.getRGB(i % w, i / w);
            int abgr = (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
            pixels[i] = opaque ? abgr | 0xFF000000 : abgr;
        }
    }

    /** getPixelRGBA(x, y): the pixel as ABGR. */
    public int m_84985_(int x, int y) {
        checkAllocated();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return pixels[y * width + x];
    }

    private void checkAllocated() {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
    }

    @Override
    public void close() {
        pixels = null;
    }
}
