// A plain stand-in for Forge's ModConfig, written for this project: not Forge's code.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** One registered config: its type, spec, mod and file name ("<modid>-<type>.toml"). */
public class ModConfig {

    /** Every config registered through ModLoadingContext.registerConfig, in order. */
    public static final List<ModConfig> ALL = new CopyOnWriteArrayList<>();

    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Loads every registered config of this type from dir/<fileName>, creating dir. */
    public static void loadAll(Type type, Path dir) {
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ModConfig config : ALL) {
            if (config.type == type) {
                config.spec.load(dir.resolve(config.getFileName()));
            }
        }
    }
}
