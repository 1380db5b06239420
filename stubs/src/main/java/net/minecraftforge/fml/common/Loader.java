// Stands in for Forge and the game around it, for one mod: loads the mod jar named as the argument,
// then a player breaks the blocks named on standard input ("<block> <tool>"; "reload [modid]").
package net.minecraftforge.fml.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.jar.*;
import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.*;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Loader {

    private static final List<Method> HANDLERS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
        try (JarFile jar = new JarFile(args[0])) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                if (!name.endsWith(".class"))
                    continue;
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null)
                    System.out.println("Found mod " + mod.modid() + " (" + mod.name() + " " + mod.version() + ")");
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
                    for (Method method : c.getMethods())
                        if (method.isAnnotationPresent(SubscribeEvent.class))
                            HANDLERS.add(method);
                if (c.isAnnotationPresent(Config.class)) {
                    ConfigManager.register(c);
                    ConfigManager.sync(c.getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
                }
            }
        }
        Map<String, Block> blocks = new HashMap<>();
        blocks.put("log", new Block(Material.field_151575_d));
        blocks.put("stone", new Block(Material.field_151576_e));
        blocks.put("dirt", new BlockDirt());
        blocks.put("grass", new BlockGrass());
        blocks.put("gravel", new BlockGravel());
        blocks.put("sand", new BlockSand());
        blocks.put("clay", new BlockClay());
        blocks.put("mycelium", new BlockMycelium());
        blocks.put("soul_sand", new BlockSoulSand());
        blocks.put("wool", new Block());
        Map<String, Item> tools = new HashMap<>();
        tools.put("axe", new ItemAxe());
        tools.put("pickaxe", new ItemPickaxe());
        tools.put("shovel", new ItemSpade());
        EntityPlayer player = new EntityPlayer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("reload")) {
                post(new ConfigChangedEvent(words.length > 1 ? words[1] : "realharvest"));
                continue;
            }
            Block block = blocks.get(words[0]);
            if (block == null) {
                System.out.println("Unknown block " + words[0]);
                continue;
            }
            player.held = new ItemStack(words.length > 1 && tools.containsKey(words[1]) ? tools.get(words[1]) : new Item());
            IBlockState state = block.func_176223_P();
            PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, state, 1.0F);
            post(speed);
            List<ItemStack> drops = new ArrayList<>(Collections.singletonList(new ItemStack(new Item())));
            post(new BlockEvent.HarvestDropsEvent(state, drops, player));
            System.out.println("speed " + speed.getNewSpeed() + ", drops " + drops.size() + ", health " + player.health);
        }
    }

    private static void post(Object event) throws Exception {
        // Each handler whose first parameter accepts the event is called statically, in the order
        // the jar was scanned. This stub ignores handler priority, unlike Forge's event bus, which
        // orders handlers by priority.
        for (Method handler : HANDLERS)
            if (handler.getParameterTypes()[0].isInstance(event))
                handler.invoke(null, event);
    }
}
