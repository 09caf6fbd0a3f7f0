/*
 * Lets the player paint eye pixels over an enlarged view of a skin's face and hat layers. The
 * constructor seeds the mask from saved data or from EyeDetector, and the auto and clear buttons
 * replace it. Mouse press, drag and release share the painting and paintValue fields to turn each
 * stroke into a run of bit changes via EyeMask. Saving sends the pattern to the server and writes
 * it into the local player's InvokerData.
 */
package com.ixlatec.client.eyes;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.net.SetEyesC2S;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Builds a new eye pattern on the actual skin-render (8x8 grid, 20px cells):
 *  click/drag to toggle pixels; "auto" returns to the detected pattern, "clear" removes
 *  all eyes, "save" applies, "close" cancels. */
public class EyeEditorScreen extends Screen {
    private static final int CELL = 20;
    private static final int FACE = CELL * EyeMask.SIZE; // 160 px

    private final ResourceLocation skin;
    private long mask;
    /**
     * True when the mask was picked by the player rather than detected; clear sets it with an
     * empty mask, so "no eyes" stays distinct from auto.
     */
    private boolean custom;
    private boolean painting;
    /**
     * Chosen once per press as the opposite of the clicked cell, so a drag sets every cell it
     * crosses to the same value instead of flipping each back and forth.
     */
    private boolean paintValue;

    private int left;
    private int top;

    public EyeEditorScreen(InvokerData data, ResourceLocation skin) {
        super(Component.m_237115_("screen.ixlatec.eyes.title"));
        this.skin = skin;
        if (data.hasCustomEyes()) {
            this.custom = true;
            this.mask = data.getEyeMask();
        } else { // no saved pattern yet -> start from the detected one
            this.custom = false;
            this.mask = EyeDetector.forSkin(skin).mask();
        }
    }

    @Override
    protected void m_7856_() {
        // Centres the 160 px face; inFace, cellX, cellY and render all read these offsets.
        left = (this.f_96543_ - FACE) / 2;
        top = 44;
        int bw = 72;
        int gap = 6;
        int by = top + FACE + 38;
        // Four 72 px buttons with three 6 px gaps span 306 px; at a screen width of 400 the row
        // starts at x = 47.
        int bx = (this.f_96543_ - (bw * 4 + gap * 3)) / 2;
        m_142416_(Button.m_253074_(Component.m_237115_("screen.ixlatec.eyes.auto"), b -> {
            custom = false;
            // The detector may return its fallback mask while the skin texture cannot be read yet.
            mask = EyeDetector.forSkin(skin).mask();
        }).m_252987_(bx, by, bw, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("screen.ixlatec.eyes.clear"), b -> {
            custom = true;
            mask = 0L;
        }).m_252987_(bx + bw + gap, by, bw, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("screen.ixlatec.eyes.save"), b -> {
            save();
            m_7379_();
        }).m_252987_(bx + (bw + gap) * 2, by, bw, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("screen.ixlatec.eyes.close"), b -> m_7379_())
                .m_252987_(bx + (bw + gap) * 3, by, bw, 20).m_253136_());
    }

    private void save() {
        // The local copy is updated only when a player and its capability exist.
        ModNetwork.CHANNEL.sendToServer(new SetEyesC2S(custom, mask));
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            InvokerData data = InvokerDataProvider.get(mc.f_91074_);
            if (data != null) data.setEyes(custom, mask);
        }
    }

    @Override
    public boolean m_7043_() {
        return false; // does not pause the game
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 14, 0xFFFFFF);
        g.m_280653_(this.f_96547_, Component.m_237115_("screen.ixlatec.eyes.hint"),
                this.f_96543_ / 2, 28, 0xA0A0A0);

        EyeDetector.SkinFace face = EyeDetector.forSkin(skin);
        // Texture scale factor: a 64-wide skin gives 1, a 128-wide skin gives 2, so the face
        // region at (8,8) of size 8 becomes (16,16) of size 16.
        int s = Math.max(1, face.width() / 64);
        RenderSystem.enableBlend();
        // Face layer of the skin, plus the second (hat) layer, scaled up.
        g.m_280411_(skin, left, top, FACE, FACE, 8 * s, 8 * s, 8 * s, 8 * s,
                face.width(), face.height());
        // Same face region in the hat layer, 32 texels to the right, drawn over the base face with
        // blending.
        g.m_280411_(skin, left, top, FACE, FACE, 40 * s, 8 * s, 8 * s, 8 * s,
                face.width(), face.height());
        // Markers for the selected eye pixels.
        for (int y = 0; y < EyeMask.SIZE; y++) {
            for (int x = 0; x < EyeMask.SIZE; x++) {
                if (EyeMask.get(mask, x, y)) {
                    int cx = left + x * CELL;
                    int cy = top + y * CELL;
                    g.m_280509_(cx, cy, cx + CELL, cy + CELL, 0xB0FFFFFF);
                    g.m_280637_(cx, cy, CELL, CELL, 0xFFFFFFFF);
                }
            }
        }
        // Grid lines.
        for (int i = 0; i <= EyeMask.SIZE; i++) {
            g.m_280509_(left + i * CELL, top, left + i * CELL + 1, top + FACE, 0x40000000);
            g.m_280509_(left, top + i * CELL, left + FACE, top + i * CELL + 1, 0x40000000);
        }
        // Hover highlight.
        if (inFace(mouseX, mouseY)) {
            g.m_280637_(left + cellX(mouseX) * CELL, top + cellY(mouseY) * CELL, CELL, CELL, 0xFFFFD040);
        }
        // What the pattern currently means (important with "clear").
        Component mode = Component.m_237115_(custom
                ? "screen.ixlatec.eyes.mode_custom" : "screen.ixlatec.eyes.mode_auto");
        g.m_280653_(this.f_96547_, mode, this.f_96543_ / 2, top + FACE + 12,
                custom ? 0xFFD080 : 0x80FF80);

        // Drawing the widgets last keeps the buttons above the face.
        super.m_88315_(g, mouseX, mouseY, pt);
    }

    private boolean inFace(double mx, double my) {
        return mx >= left && mx < left + FACE && my >= top && my < top + FACE;
    }

    private int cellX(double mx) {
        // With left = 120 and mx = 159.5, (159.5 - 120) / 20 = 1.975 floors to cell 1.
        return (int) Math.floor((mx - left) / CELL);
    }

    private int cellY(double my) {
        return (int) Math.floor((my - top) / CELL);
    }

    private void paint(double mx, double my) {
        int pix = cellX(mx);
        int piy = cellY(my);
        // At most 24 eye pixels.
        if (paintValue && !EyeMask.get(mask, pix, piy) && Long.bitCount(mask) >= InvokerData.MAX_EYE_CELLS) {
            return;
        }
        mask = EyeMask.set(mask, pix, piy, paintValue);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button == 0 && inFace(mx, my)) {
            painting = true;
            custom = true;
            // Any click on the face marks the pattern as custom, even if the resulting mask
            // matches the detected one.
            paintValue = !EyeMask.get(mask, cellX(mx), cellY(my));
            paint(mx, my);
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // Drags that leave the face fall through to the superclass, but painting stays set, so the
        // stroke resumes on re-entry.
        if (painting && button == 0 && inFace(mx, my)) {
            paint(mx, my);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Only the left button ends a stroke, matching the button that starts one.
        if (button == 0) painting = false;
        return super.m_6348_(mx, my, button);
    }
}
