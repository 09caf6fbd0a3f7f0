/*
 * Declares the mod's entity types in one deferred register under the "ixlatec" namespace, as one
 * static RegistryObject per type. Each type is built inside a supplier, so no builder runs until
 * the register performs its registration, and the fields should be resolved only after that.
 * ENTITY_TYPES is declared first because Java runs static initializers in order, and every later
 * field calls register on it.
 */
package com.ixlatec.registry;

import com.ixlatec.entity.ChaosMeteorEntity;
import com.ixlatec.entity.DeafeningBlastEntity;
import com.ixlatec.entity.EmpEntity;
import com.ixlatec.entity.ForgedSpiritEntity;
import com.ixlatec.entity.IceWallEntity;
import com.ixlatec.entity.SunStrikeEntity;
import com.ixlatec.entity.TornadoEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * The namespace "ixlatec" must match the one used by ModItems and ModSounds, or the ids
     * land under different mods.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ixlatec");

    /**
     * Each builder gets the entity constructor reference as its factory, plus a MobCategory. The
     * id passed to register and the string passed to the final m_20712_ call are identical, so
     * rename both together.
     */
    public static final RegistryObject<EntityType<SunStrikeEntity>> SUN_STRIKE =
            ENTITY_TYPES.register("sun_strike",
                    () -> EntityType.Builder.<SunStrikeEntity>m_20704_(SunStrikeEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F).m_20702_(128).m_20717_(2).m_20719_()
                            .m_20712_("sun_strike"));

    /**
     * Chaos meteor passes 1.8F twice to m_20699_, the largest values among these types. Its
     * integers, 96 and 1, match the tornado and deafening blast entries.
     */
    public static final RegistryObject<EntityType<ChaosMeteorEntity>> CHAOS_METEOR =
            ENTITY_TYPES.register("chaos_meteor",
                    () -> EntityType.Builder.<ChaosMeteorEntity>m_20704_(ChaosMeteorEntity::new, MobCategory.MISC)
                            .m_20699_(1.8F, 1.8F).m_20702_(96).m_20717_(1).m_20719_()
                            .m_20712_("chaos_meteor"));

    public static final RegistryObject<EntityType<TornadoEntity>> TORNADO =
            ENTITY_TYPES.register("tornado",
                    () -> EntityType.Builder.<TornadoEntity>m_20704_(TornadoEntity::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F).m_20702_(96).m_20717_(1).m_20719_()
                            .m_20712_("tornado"));

    public static final RegistryObject<EntityType<EmpEntity>> EMP =
            ENTITY_TYPES.register("emp",
                    () -> EntityType.Builder.<EmpEntity>m_20704_(EmpEntity::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F).m_20702_(96).m_20717_(2).m_20719_()
                            .m_20712_("emp"));

    public static final RegistryObject<EntityType<DeafeningBlastEntity>> DEAFENING_BLAST =
            ENTITY_TYPES.register("deafening_blast",
                    () -> EntityType.Builder.<DeafeningBlastEntity>m_20704_(DeafeningBlastEntity::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F).m_20702_(96).m_20717_(1).m_20719_()
                            .m_20712_("deafening_blast"));

    /**
     * Ice wall pairs the smallest m_20702_ value of the MISC types, 64, with the largest m_20717_
     * value, 10. Its floats match sun strike's 0.5F.
     */
    public static final RegistryObject<EntityType<IceWallEntity>> ICE_WALL =
            ENTITY_TYPES.register("ice_wall",
                    () -> EntityType.Builder.<IceWallEntity>m_20704_(IceWallEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F).m_20702_(64).m_20717_(10).m_20719_()
                            .m_20712_("ice_wall"));

    /**
     * Forged spirit is the only type registered as MobCategory.CREATURE rather than MISC. It is
     * also the only one whose two m_20699_ floats differ, 0.6F and 1.8F.
     */
    public static final RegistryObject<EntityType<ForgedSpiritEntity>> FORGED_SPIRIT =
            ENTITY_TYPES.register("forged_spirit",
                    () -> EntityType.Builder.<ForgedSpiritEntity>m_20704_(ForgedSpiritEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(48).m_20717_(3).m_20719_()
                            .m_20712_("forged_spirit"));
}
