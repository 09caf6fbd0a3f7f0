// A plain stand-in for Forge's ModLoadingContext, written for this project: not Forge's code.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The mod being loaded; the loader sets its id before it constructs the mod's class. */
public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private volatile String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }

    /** The active mod's id, or "minecraft" when no mod is being loaded. */
    public String getActiveNamespace() {
        String id = activeModId;
        return id == null ? "minecraft" : id;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig.ALL.add(new ModConfig(type, spec, getActiveNamespace()));
    }
}
