// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (1.20.1): a plain working replacement, not the
// game's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A GUI screen over the game, with its widgets. */
public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width, in GUI pixels */
    public int f_96543_;
    /** height, in GUI pixels */
    public int f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    /** Stand-in init(Minecraft, width, height), as the game does on opening: sets the fields, clears the widgets, init(). */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init(): adds the widgets. */
    protected void m_7856_() {
    }

    /** addRenderableWidget(widget) */
    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** onClose(): closes this screen. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** isPauseScreen() */
    public boolean m_7043_() {
        return true;
    }

    /** render(GuiGraphics, mouseX, mouseY, partialTick): draws the widgets. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.render(g, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground(GuiGraphics): dims the game behind the screen. */
    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseClicked(x, y, button): offered to the widgets, the first that takes it wins. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : new ArrayList<>(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** mouseDragged(x, y, button, dx, dy) */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        return false;
    }

    /** mouseReleased(x, y, button) */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }
}
