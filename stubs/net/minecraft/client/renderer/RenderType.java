// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (1.20.1): a plain working replacement, not the
// game's code.
package net.minecraft.client.renderer;

/** A named way of drawing (vertex format and GL state); the stand-in only keeps the name. */
public class RenderType {
    /** Position and colour quads, additive and translucent. */
    private static final RenderType LIGHTNING = new RenderType("lightning");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    /** lightning() */
    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    @Override
    public String toString() {
        return name;
    }
}
