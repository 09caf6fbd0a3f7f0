// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent: a plain working replacement, not
// Forge's code.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/** Key mappings are registered, on the mod bus; only registered ones get clicks. */
public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        if (!KeyMapping.ALL.contains(mapping)) KeyMapping.ALL.add(mapping);
    }
}
