// Stand-in for Minecraft's net.minecraft.client.gui.Font (1.20.1): a plain working replacement, not the game's code;
// text is drawn with a system sans-serif font in place of the game's glyph textures.
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

/** Text of 9 GUI pixels per line. */
public class Font {
    public final int lineHeight = 9;
    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontRenderContext context = new FontRenderContext(null, true, true);

    /** The text's width in GUI pixels. */
    public int width(String text) {
        return (int) Math.ceil(awt.getStringBounds(text, context).getWidth());
    }

    /** Stand-in: draws the text with its top-left at x, y; a colour with no alpha is drawn opaque, as the game does. */
    void draw(Graphics2D g, String text, float x, float y, int argb) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(awt);
        g.setColor(new java.awt.Color(argb, true));
        g.drawString(text, x, y + 7.5F);
    }
}
