// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager (1.20.1): a plain working replacement,
// not the game's code.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

/** The textures by location: registered ones, ones loaded from assets/<ns>/<path> on the class path, else "missing". */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private DynamicTexture missing;

    /** getTexture(ResourceLocation): loads it on first use; an unknown location gets the 16x16 missing texture. */
    public AbstractTexture m_118506_(ResourceLocation location) {
        AbstractTexture texture = textures.get(location);
        if (texture == null) {
            BufferedImage image = load(location);
            texture = image != null ? new DynamicTexture(image) : missing();
            textures.put(location, texture);
        }
        return texture;
    }

    /** Stand-in register(location, texture): replaces (and frees) what was there. */
    public void register(ResourceLocation location, AbstractTexture texture) {
        AbstractTexture old = textures.put(location, texture);
        if (old != null && old != texture && old != missing) old.close();
    }

    private static BufferedImage load(ResourceLocation location) {
        String path = "/assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream in = TextureManager.class.getResourceAsStream(path)) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Magenta and black 8x8 squares, 16x16. */
    private DynamicTexture missing() {
        if (missing == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    image.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
                }
            }
            missing = new DynamicTexture(image);
        }
        return missing;
    }
}
