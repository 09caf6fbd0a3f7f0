// Stand-in for Forge's mod loading (FML, Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod as Forge does: reads META-INF/mods.toml, registers each @Mod.EventBusSubscriber
 * class on the bus it names, constructs the @Mod class with that modId, then posts the registry
 * events, the attribute-creation event and the client registration events.
 */
public class ModLoader {
    private static String loaded;

    public static synchronized String loadMods() {
        if (loaded != null) return loaded;
        try {
            URL url = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (url == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Config toml;
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(reader);
            }
            List<Config> mods = toml.get("mods");
            // Only the first mods entry is loaded, while Forge loads every mod the file lists.
            String modId = mods.get(0).get("modId");
            Path root = Path.of(url.toURI()).getParent().getParent();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            List<Path> classes;
            try (var walk = Files.walk(root)) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                Class<?> cls = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = cls;
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber that leaves modid at its default empty string never equals modId
                // here, so it is skipped. Forge assigns such a class to the mod of its jar.
                if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(DistExecutor.DIST)) {
                    subscribers.add(cls);
                }
            }
            if (modClass == null) throw new IllegalStateException("No class is annotated @Mod(\"" + modId + "\")");
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            ModLoadingContext.get().setActiveModId(modId);
            for (Class<?> cls : subscribers) {
                boolean modBusSubscriber = cls.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
            // Forge constructs the mod class before it registers the EventBusSubscriber classes,
            // while this stub registers them first.
            modClass.getConstructor().newInstance();
            for (var registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
            modBus.post(new EntityAttributeCreationEvent());
            Minecraft.m_91087_().initClient(modBus);
            System.out.println("[loader] loaded mod " + modId + " (" + modClass.getName() + ")");
            loaded = modId;
            return modId;
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }
}
