// A plain stand-in for Forge's ForgeConfigSpec, written for this project: not Forge's code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A config's layout: sections (with comments) and range-checked values. {@link #load(Path)} reads
 * the TOML file, writes it with defaults and comments where missing, and puts back the default of
 * any value that is missing, out of range or of the wrong type, rewriting the file.
 */
public class ForgeConfigSpec {

    private final Map<List<String>, String> sectionComments;
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(Map<List<String>, String> sectionComments, List<ConfigValue<?>> values) {
        this.sectionComments = sectionComments;
        this.values = values;
    }

    /** Loads every value from the file (see the class comment). Callable again to reload. */
    public synchronized void load(Path file) {
        // Forge's ForgeConfigSpec has no such method: its configs are registered with the mod
        // loading context and then read, corrected and saved by Forge's own config tracker.
        String name = file.getFileName().toString();
        if (!Files.exists(file)) {
            // Messages go to standard output here, while Forge reports config corrections through
            // its logger.
            System.out.println("[config] " + name + " is missing, writing the defaults");
            values.forEach(ConfigValue::resetToDefault);
            write(file);
            return;
        }
        CommentedConfig read;
        try {
            read = new TomlParser().parse(Files.readString(file));
        } catch (ParsingException | IOException e) {
            System.out.println("[config] " + name + " could not be read (" + e.getMessage()
                    + "), all values reset to their defaults");
            values.forEach(ConfigValue::resetToDefault);
            write(file);
            return;
        }
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            Object raw = find(read, value.path);
            String problem = value.accept(raw);
            if (problem != null) {
                System.out.println("[config] " + String.join(".", value.path) + ": " + problem
                        + ", reset to " + value.defaultValue);
                corrected = true;
            }
        }
        if (corrected) {
            write(file);
        }
    }

    private static Object find(UnmodifiableConfig config, List<String> path) {
        Object current = config;
        for (String key : path) {
            if (!(current instanceof UnmodifiableConfig c)) {
                return null;
            }
            current = c.valueMap().get(key);
        }
        return current;
    }

    /** Writes every value as it now stands, with the section and value comments. */
    private void write(Path file) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.value);
            out.setComment(value.path, value.comment);
        }
        sectionComments.forEach(out::setComment);
        StringWriter text = new StringWriter();
        new TomlWriter().write(out, text);
        try {
            Path dir = file.toAbsolutePath().getParent();
            if (dir != null) {
                Files.createDirectories(dir);
            }
            Files.writeString(file, text.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Builds a spec: push/pop sections, comment the next section or value, define values. */
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<List<String>> usedPaths = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            return push(List.of(section));
        }

        public Builder push(List<String> sections) {
            currentPath.addAll(sections);
            if (pendingComment != null) {
                sectionComments.put(List.copyOf(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Cannot pop " + count + " sections from " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        /**
         * Only int and double ranges exist in this stub; Forge's builder also offers long ranges,
         * plain define, enums and lists.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, min, max, takeComment(min, max)));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(name), defaultValue, min, max, takeComment(min, max)));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Sections left open (missing pop): " + currentPath);
            }
            return new ForgeConfigSpec(new LinkedHashMap<>(sectionComments), List.copyOf(values));
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            if (usedPaths.contains(path)) {
                throw new IllegalArgumentException("Config value defined twice: " + String.join(".", path));
            }
            usedPaths.add(path);
            return List.copyOf(path);
        }

        private String takeComment(Object min, Object max) {
            String range = "Range: " + min + " ~ " + max;
            String comment = pendingComment == null ? range : pendingComment + "\n" + range;
            pendingComment = null;
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One value of the spec; get() throws until the spec has been loaded. */
    public static class ConfigValue<T extends Comparable<T>> {
        private final List<String> path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final String comment;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue, T min, T max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
            if (!inRange(defaultValue)) {
                throw new IllegalArgumentException("Default of " + String.join(".", path) + " is out of its range");
            }
        }

        public T get() {
            T current = value;
            if (current == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: "
                        + String.join(".", path));
            }
            return current;
        }

        public List<String> getPath() {
            return path;
        }

        /** The raw TOML value as T, or null when it is of the wrong type. Overridden below. */
        T convert(Object raw) {
            return null;
        }

        boolean inRange(T v) {
            return v.compareTo(min) >= 0 && v.compareTo(max) <= 0;
        }

        void resetToDefault() {
            value = defaultValue;
        }

        /** Takes the raw value, or the default; returns what was wrong, or null if nothing. */
        String accept(Object raw) {
            if (raw == null) {
                value = defaultValue;
                return "missing";
            }
            T converted = convert(raw);
            if (converted == null) {
                value = defaultValue;
                return show(raw) + " is not a valid value";
            }
            if (!inRange(converted)) {
                value = defaultValue;
                return show(raw) + " is out of range";
            }
            value = converted;
            return null;
        }

        private static String show(Object raw) {
            return raw instanceof String s ? "\"" + s + "\"" : raw instanceof UnmodifiableConfig ? "a section" : String.valueOf(raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, min, max, comment);
        }

        @Override
        Integer convert(Object raw) {
            if (raw instanceof Integer i) {
                return i;
            }
            if (raw instanceof Long l && l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                return l.intValue();
            }
            return null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, min, max, comment);
        }

        @Override
        Double convert(Object raw) {
            if (raw instanceof Double || raw instanceof Float || raw instanceof Integer || raw instanceof Long) {
                double d = ((Number) raw).doubleValue();
                return Double.isNaN(d) ? null : d;
            }
            return null;
        }
    }
}
