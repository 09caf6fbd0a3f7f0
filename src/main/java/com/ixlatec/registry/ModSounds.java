package com.ixlatec.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * The sound is registered under the same namespace as the other registries.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ixlatec");

    /**
     * The id ixlatec:rampage must have a matching sounds.json entry, or the event exists but
     * plays nothing.
     */
    public static final RegistryObject<SoundEvent> RAMPAGE = SOUND_EVENTS.register("rampage",
            () -> SoundEvent.m_262824_(new ResourceLocation("ixlatec", "rampage")));
}
