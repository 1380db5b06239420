// Stands in for Forge's class of the same name: keeps each mod's @Config classes in step with
// config/<modid>.cfg, under the working directory as Minecraft's config/ is under its game directory.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    private static final Map<String, List<Class<?>>> CONFIGS = new HashMap<>();

    /** The host hands over each @Config class that it finds in a mod. */
    public static void register(Class<?> config) {
        CONFIGS.computeIfAbsent(config.getAnnotation(Config.class).modid(), k -> new ArrayList<>()).add(config);
    }

    /** Writes the file with the current values when it is missing, then loads its values. */
    public static void sync(String modid, Config.Type type) {
        File file = new File("config", modid + ".cfg");
        try {
            List<Option> options = new ArrayList<>();
            for (Class<?> config : CONFIGS.getOrDefault(modid, Collections.emptyList()))
                options.addAll(options(config));
            if (!file.exists())
                write(file, options);
            Map<String, String> values = read(file);
            for (Option option : options) {
                String value = values.get(option.key());
                Class<?> t = option.field.getType();
                if (value != null)
                    option.field.set(option.target, t == boolean.class ? Boolean.valueOf(value)
                            : t == int.class ? (Object) Integer.valueOf(value) : Float.valueOf(value));
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot sync " + file, e);
        }
    }

    /** Public static options first, then a category per public static object, named after its field. */
    private static List<Option> options(Class<?> config) throws IllegalAccessException {
        List<Option> options = new ArrayList<>();
        for (Field field : config.getFields())
            if (field.getType().isPrimitive())
                options.add(new Option("", field, null));
        for (Field field : config.getFields())
            if (!field.getType().isPrimitive())
                for (Field option : field.getType().getFields())
                    options.add(new Option(field.getName().toLowerCase(), option, field.get(null)));
        return options;
    }

    private static void write(File file, List<Option> options) throws IOException, IllegalAccessException {
        StringBuilder out = new StringBuilder();
        String category = "";
        for (Option option : options) {
            if (!option.category.equals(category)) {
                out.append(category.isEmpty() ? "\n" : "}\n\n").append(option.category).append(" {\n");
                category = option.category;
            }
            String indent = category.isEmpty() ? "" : "    ";
            out.append(indent).append("# ").append(option.field.getAnnotation(Config.Comment.class).value())
                    .append('\n').append(indent).append(option.name()).append('=')
                    .append(option.field.get(option.target)).append('\n');
        }
        if (!category.isEmpty())
            out.append("}\n");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Reads `Name=value` lines, each under the `category {` line above it, if any; `#` starts a comment. */
    private static Map<String, String> read(File file) throws IOException {
        Map<String, String> values = new HashMap<>();
        String category = "";
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            int equals = line.indexOf('=');
            if (line.endsWith("{"))
                category = line.substring(0, line.length() - 1).trim() + ".";
            else if (line.equals("}"))
                category = "";
            else if (!line.startsWith("#") && equals > 0)
                values.put(category + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
        }
        return values;
    }

    private static class Option {

        final String category;
        final Field field;
        final Object target;

        Option(String category, Field field, Object target) {
            this.category = category;
            this.field = field;
            this.target = target;
        }

        String name() {
            return field.getAnnotation(Config.Name.class).value();
        }

        String key() {
            return category.isEmpty() ? name() : category + "." + name();
        }
    }
}
