// Stand-in for Minecraft's net.minecraft.locale.Language (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** en_us, read from every assets/<namespace>/lang/en_us.json on the class path. */
public class Language {
    private static Map<String, String> table;

    public static synchronized String translate(String key) {
        // The table is built once, on the first call, and only from en_us files, whatever language
        // is chosen, unlike the game's client language, which is loaded through the resource
        // manager for the selected language.
        if (table == null) {
            table = new HashMap<>();
            try {
                // The namespaces are the folders under assets/ that hold a lang file.
                Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    java.nio.file.Path dir = java.nio.file.Path.of(roots.nextElement().toURI());
                    try (var names = java.nio.file.Files.list(dir)) {
                        for (java.nio.file.Path ns : (Iterable<java.nio.file.Path>) names::iterator) {
                            java.nio.file.Path file = ns.resolve("lang/en_us.json");
                            if (!java.nio.file.Files.exists(file)) continue;
                            try (Reader r = new InputStreamReader(java.nio.file.Files.newInputStream(file), StandardCharsets.UTF_8)) {
                                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                                o.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
        }
        return table.getOrDefault(key, key);
    }
}
