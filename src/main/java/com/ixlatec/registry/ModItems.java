package com.ixlatec.registry;

import com.ixlatec.item.InvokeItem;
import com.ixlatec.item.ScepterItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * DeferredRegister calls each supplier when registration fires, so each supplier must build a
 * fresh item.
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "ixlatec");

    /**
     * Registry names also form translation keys such as item.ixlatec.aghanims_scepter used in
     * ScepterItem's tooltip, so rename both together.
     */
    public static final RegistryObject<Item> INVOKE = ITEMS.register("invoke",
            () -> new InvokeItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /** Aghanim's Scepter — right-click to attune it. */
    public static final RegistryObject<Item> AGHANIMS_SCEPTER = ITEMS.register("aghanims_scepter",
            () -> new ScepterItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
}
