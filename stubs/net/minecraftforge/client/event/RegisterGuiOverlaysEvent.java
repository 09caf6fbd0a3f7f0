// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent: a plain working replacement, not
// Forge's code.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** HUD overlays are registered, on the mod bus; they are drawn in the order kept. */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Drawn after (above) every overlay registered so far. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.remove(id);
        overlays.put(id, overlay);
    }
}
