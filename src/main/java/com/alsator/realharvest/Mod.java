/*
 * Enforces the tool rules from Conf through handlers on the Forge event bus. harvest strips drops,
 * and may hurt the player, when the held item is not the tool class that Conf.filter's category
 * calls for; speed slows breaking for the same mismatch. changed re-syncs the Conf fields after
 * edits. Both block handlers skip null and FakePlayer actors, then disabled configs, then blocks
 * that filter maps to NULL, so machines and unlisted blocks are left alone.
 */
package com.alsator.realharvest;

import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@net.minecraftforge.fml.common.Mod.EventBusSubscriber
@net.minecraftforge.fml.common.Mod(
		modid = "realharvest",
		name = "RealHarvest",
		version = "1.1.0",
		acceptedMinecraftVersions = "[1.12.2]"
)
public class Mod {

    /**
     * Drops are cleared for any mismatch, but only WOOD and ROCK mismatches set damage. A GROUND
     * mismatch loses its drops without damage unless everyBlock is on, and with everyBlock on any
     * non-NULL block deals damage even when the right tool is used.
     */
    @SubscribeEvent
    public static void harvest(BlockEvent.HarvestDropsEvent e) {
        if (e.getHarvester() == null | e.getHarvester() instanceof FakePlayer)
            return;

        if (!Conf.enable)
            return;

        BlockType type = Conf.filter(e.getState());
        Item item = e.getHarvester().func_184614_ca().func_77973_b();
        boolean cancel = false;
        boolean damage = false;

        if (Conf.DAMAGE.everyBlock)
            damage = true;

        if (type == BlockType.NULL)
            return;

        if (type == BlockType.WOOD && !(item instanceof ItemAxe)) {
            cancel = true;
            damage = true;
        }

        if (type == BlockType.ROCK && !(item instanceof ItemPickaxe)) {
            cancel = true;
            damage = true;
        }

        if (type == BlockType.GROUND && !(item instanceof ItemSpade)) {
            cancel = true;
        }

        if (cancel)
            e.getDrops().clear();

        if (damage && Conf.DAMAGE.allowDamage)
            e.getHarvester().func_70097_a(DamageSource.field_76377_j, Conf.DAMAGE.damage);

    }

    @SubscribeEvent
    public static void speed(PlayerEvent.BreakSpeed e) {
        if (e.getEntityPlayer() == null | e.getEntityPlayer() instanceof FakePlayer)
            return;

        if (!Conf.enable)
            return;

        if (!Conf.HARVEST.influenceSpeed)
            return;

        BlockType type = Conf.filter(e.getState());
        Item item = e.getEntityPlayer().func_184614_ca().func_77973_b();
        boolean apply = false;

        if (type == BlockType.NULL)
            return;

        if (type == BlockType.WOOD && !(item instanceof ItemAxe))
            apply = true;

        if (type == BlockType.ROCK && !(item instanceof ItemPickaxe))
            apply = true;

        if (type == BlockType.GROUND && !(item instanceof ItemSpade))
            apply = true;

        // Only a mismatched tool replaces the speed; with the correct tool, the original speed
        // stands.
        if (apply && Conf.HARVEST.influenceSpeed)
            e.setNewSpeed(e.getOriginalSpeed() / Conf.HARVEST.speed);

    }

    /**
     * This event fires for every mod's config screen, so the id check stops other mods' changes
     * from resyncing these fields.
     */
    @SubscribeEvent
    public static void changed(ConfigChangedEvent e) {
        if (e.getModID().equals("realharvest"))
            ConfigManager.sync("realharvest", Config.Type.INSTANCE);
    }

    public enum BlockType {

        WOOD,
        ROCK,
        NULL,
        GROUND

    }
}
