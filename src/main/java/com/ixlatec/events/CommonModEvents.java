package com.ixlatec.events;

import com.ixlatec.registry.ModEntities;

import net.minecraft.world.entity.monster.Blaze;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixlatec", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModEvents {
    /** The Forged Spirit is a Blaze, so it takes the Blaze's attributes. */
    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.FORGED_SPIRIT.get(), Blaze.m_32238_().m_22265_());
    }
}
