// Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture (1.20.1): a plain working replacement,
// not the game's code.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/** A texture with its id; the stand-in's "GPU memory" is the texture's pixels, found by id. */
public abstract class AbstractTexture implements AutoCloseable {
    private static final Map<Integer, AbstractTexture> BY_ID = new HashMap<>();
    private static int nextId = 1;

    private final int id;

    protected AbstractTexture() {
        id = nextId++;
        BY_ID.put(id, this);
    }

    /** getId(): the id to bind with RenderSystem.bindTexture. */
    public int m_117963_() {
        return id;
    }

    /** Stand-in: the texture's pixels (ARGB). */
    public abstract BufferedImage pixels();

    /** Stand-in: the live texture with this id, or null. */
    public static AbstractTexture byId(int id) {
        return BY_ID.get(id);
    }

    /** Frees the id: binding it afterwards binds nothing. */
    @Override
    public void close() {
        BY_ID.remove(id);
    }
}
