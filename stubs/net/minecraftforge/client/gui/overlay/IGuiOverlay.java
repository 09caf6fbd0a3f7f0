// Stand-in for Forge's net.minecraftforge.client.gui.overlay.IGuiOverlay: a plain working replacement, not Forge's code.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** One HUD element, drawn each frame. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight);
}
