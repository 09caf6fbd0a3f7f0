// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (1.20.1): a plain working replacement,
// not the game's code.
package net.minecraft.client.renderer.texture;

/** The hurt/white-flash overlay; only the "none" value is used. */
public class OverlayTexture {
    /** NO_OVERLAY: overlay u 0, v 10, packed as u | v << 16. */
    public static final int f_118083_ = 10 << 16;
}
