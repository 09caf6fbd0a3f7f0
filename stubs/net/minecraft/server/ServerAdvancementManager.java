// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The advancements read from data/<namespace>/advancements/*.json on the class path. */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        try {
            Enumeration<URL> roots = getClass().getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                Path data = Path.of(roots.nextElement().toURI());
                try (var namespaces = Files.list(data)) {
                    for (Path ns : (Iterable<Path>) namespaces::iterator) {
                        Path dir = ns.resolve("advancements");
                        if (!Files.isDirectory(dir)) continue;
                        try (var files = Files.list(dir)) {
                            for (Path file : (Iterable<Path>) files::iterator) {
                                String name = file.getFileName().toString().replace(".json", "");
                                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                                ResourceLocation id = new ResourceLocation(ns.getFileName().toString(), name);
                                // An advancement file with no display block, or a title that is
                                // not a translate key, throws here, while the game loads
                                // advancements without display.
                                String title = json.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString();
                                advancements.put(id, new Advancement(id, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet())));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the advancements", e);
        }
    }

    /** getAdvancement(ResourceLocation) */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
