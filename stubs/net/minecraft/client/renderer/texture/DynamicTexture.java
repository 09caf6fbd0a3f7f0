// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture (1.20.1): a plain working replacement,
// not the game's code.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

/** A texture made from an image in memory (e.g. a skin read from a PNG). */
public class DynamicTexture extends AbstractTexture {
    private final BufferedImage pixels;

    /** Uploads a copy of the image, as ARGB. */
    public DynamicTexture(BufferedImage image) {
        pixels = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        pixels.createGraphics().drawImage(image, 0, 0, null);
    }

    @Override
    public BufferedImage pixels() {
        return pixels;
    }
}
