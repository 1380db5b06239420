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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    private static final Map<String, List<Class<?>>> CONFIGS = new HashMap<>();

    /** The host hands over each @Config class that it finds in a mod. */
    public static void register(Class<?> config) {
        CONFIGS.computeIfAbsent(config.getAnnotation(Config.class).modid(), k -> new ArrayList<>()).add(config);
    }

    /**
     * Writes the file with the current values when it is missing, then sets each option that it
     * names: the public static options first, then a category per public static object.
     */
    public static void sync(String modid, Config.Type type) {
        File file = new File("config", modid + ".cfg");
        Map<String, StringBuilder> text = new LinkedHashMap<>();
        Map<String, Field> fields = new HashMap<>();
        Map<String, Object> targets = new HashMap<>();
        text.put("", new StringBuilder());
        try {
            for (Class<?> config : CONFIGS.getOrDefault(modid, Collections.emptyList()))
                for (Field field : config.getFields()) {
                    boolean top = field.getType().isPrimitive();
                    String category = top ? "" : field.getName().toLowerCase();
                    Object target = top ? null : field.get(null);
                    for (Field option : top ? new Field[] {field} : field.getType().getFields()) {
                        String name = option.getAnnotation(Config.Name.class).value();
                        fields.put(category + "." + name, option);
                        targets.put(category + "." + name, target);
                        text.computeIfAbsent(category, k -> new StringBuilder()).append("# ")
                                .append(option.getAnnotation(Config.Comment.class).value()).append('\n')
                                .append(name).append('=').append(option.get(target)).append('\n');
                    }
                }
            if (!file.exists()) {
                StringBuilder out = new StringBuilder();
                text.forEach((category, options) -> out.append(category.isEmpty() ? options
                        : "\n" + category + " {\n" + options + "}\n"));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            }
            String category = "";
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{"))
                    category = line.substring(0, line.length() - 1).trim();
                else if (line.equals("}"))
                    category = "";
                String key = category + "." + line.substring(0, Math.max(line.indexOf('='), 0)).trim();
                Field option = fields.get(key);
                if (option == null)
                    continue;
                String value = line.substring(line.indexOf('=') + 1).trim();
                Class<?> t = option.getType();
                option.set(targets.get(key), t == boolean.class ? Boolean.valueOf(value)
                        : t == int.class ? (Object) Integer.valueOf(value) : Float.valueOf(value));
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot sync " + file, e);
        }
    }
}
