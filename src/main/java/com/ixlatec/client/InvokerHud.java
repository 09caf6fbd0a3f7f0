/*
 * Draws the invoker overlay for the local player when its capability data is enabled. Three evenly
 * spaced slots near the bottom centre are filled with each held orb's colour and letter. Above
 * them sits the spell resolved from a full set of three orbs, showing its remaining cooldown in
 * red or a ready hint in green once the cooldown is zero.
 */
package com.ixlatec.client;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.spell.OrbType;
import com.ixlatec.spell.SpellType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** Bottom-center HUD: the three orb slots plus the resolved spell name/cooldown. */
public class InvokerHud implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick,
                       int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        InvokerData data = InvokerDataProvider.get(mc.f_91074_);
        if (data == null || !data.isEnabled()) return;

        final int slot = 16;
        final int gap = 4;
        final int total = slot * 3 + gap * 2;
        // The row is 16*3 + 4*2 = 56 pixels wide, so on a 320-wide screen x0 = 160 - 28 = 132 and
        // the slots start at 132, 152 and 172.
        int x0 = screenWidth / 2 - total / 2;
        int y = screenHeight - 95;

        List<OrbType> orbs = data.getOrbs();
        for (int i = 0; i < 3; i++) {
            int x = x0 + i * (slot + gap);
            // Backing slot.
            graphics.m_280509_(x - 1, y - 1, x + slot + 1, y + slot + 1, 0xA0000000);
            if (i < orbs.size()) {
                OrbType orb = orbs.get(i);
                graphics.m_280509_(x, y, x + slot, y + slot, orb.argb(0.85f));
                graphics.m_280137_(mc.f_91062_, String.valueOf(orb.letter()),
                        x + slot / 2, y + 4, 0xFFFFFFFF);
            } else {
                // Slots beyond the orbs held get a faint white fill, so fewer than three orbs
                // still shows all three positions.
                graphics.m_280509_(x, y, x + slot, y + slot, 0x30FFFFFF);
            }
        }

        // Spell name + cooldown readout.
        if (orbs.size() >= 3) {
            // resolve may return null, in which case no label is drawn.
            SpellType spell = SpellType.resolve(orbs);
            if (spell != null) {
                String name = Component.m_237115_(spell.translationKey()).getString();
                int cd = data.getCooldown(spell);
                String line;
                int color;
                if (cd > 0) {
                    // Adding 19 before dividing rounds ticks up to whole seconds at 20 ticks per
                    // second: 21 ticks shows 2s, 20 shows 1s.
                    line = name + " — " + ((cd + 19) / 20) + "s";
                    color = 0xFFFF5555;
                } else {
                    line = name + " — [R]";
                    color = 0xFF7FFF7F;
                }
                graphics.m_280137_(mc.f_91062_, line, screenWidth / 2, y - 14, color);
            }
        }
    }
}
