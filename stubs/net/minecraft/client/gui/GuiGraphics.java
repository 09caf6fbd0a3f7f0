// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (1.20.1): a plain working replacement, not the game's
// code; it draws into a java.awt image.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws in GUI pixels into an image of the GUI size times the GUI scale (each GUI pixel is scale x scale image
 * pixels, as on the game's window). Everything is alpha-blended over what is there.
 */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height, int scale) {
        this.image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.scale(scale, scale);
        g.setComposite(AlphaComposite.SrcOver);
    }

    /** Stand-in: what has been drawn. */
    public BufferedImage image() {
        return image;
    }

    /** fill(x1, y1, x2, y2, argb): the rectangle between the corners (either order). */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawCenteredString(Font, String, x, y, rgb): centred on x, top at y, with a drop shadow. */
    public void m_280137_(Font font, String text, int x, int y, int rgb) {
        int left = x - font.width(text) / 2;
        int alpha = (rgb & 0xFC000000) == 0 ? 0xFF000000 : rgb & 0xFF000000;
        int shadow = alpha | (rgb & 0xFCFCFC) >> 2;
        font.draw(g, text, left + 1, y + 1, shadow);
        font.draw(g, text, left, y, rgb);
    }

    /** drawCenteredString(Font, Component, x, y, rgb) */
    public void m_280653_(Font font, Component text, int x, int y, int rgb) {
        m_280137_(font, text.getString(), x, y, rgb);
    }

    /**
     * blit(texture, x, y, w, h, u, v, uWidth, vHeight, texWidth, texHeight): the region u, v, uWidth x vHeight of a
     * texture taken as texWidth x texHeight, scaled into x, y, w x h.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uWidth, int vHeight,
                          int texWidth, int texHeight) {
        BufferedImage source = Minecraft.m_91087_().m_91097_().m_118506_(texture).pixels();
        float sx = (float) source.getWidth() / texWidth;
        float sy = (float) source.getHeight() / texHeight;
        g.drawImage(source, x, y, x + w, y + h, Math.round(u * sx), Math.round(v * sy),
                Math.round((u + uWidth) * sx), Math.round((v + vHeight) * sy), null);
    }

    /** renderOutline(x, y, w, h, argb): a one-pixel frame inside x, y, w x h. */
    public void m_280637_(int x, int y, int w, int h, int argb) {
        m_280509_(x, y, x + w, y + 1, argb);
        m_280509_(x, y + h - 1, x + w, y + h, argb);
        m_280509_(x, y + 1, x + 1, y + h - 1, argb);
        m_280509_(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }
}
