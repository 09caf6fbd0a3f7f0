// Stand-in for Forge's net.minecraftforge.common.MinecraftForge: a plain working replacement, not Forge's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The Forge bus: game events (ticks, players, entities, input, rendering). */
    public static final IEventBus EVENT_BUS = IEventBus.create();
}
