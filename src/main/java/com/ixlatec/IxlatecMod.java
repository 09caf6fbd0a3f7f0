/*
 * Sets the mod up as Forge constructs it. The item, entity and sound deferred registers are
 * attached to the mod event bus, a server config spec is registered and the network channel is set
 * up.
 */
package com.ixlatec;

import com.ixlatec.config.InvokerConfig;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.registry.ModEntities;
import com.ixlatec.registry.ModItems;
import com.ixlatec.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's entry point: registers the registries, the config and the network channel. */
@Mod("ixlatec")
public class IxlatecMod {
    public IxlatecMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The registers must join the mod bus during construction, before the registry events
        // fire, or their entries are never added.
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, InvokerConfig.SPEC);
        ModNetwork.register();
    }
}
