/*
 * Tests the three handlers on Mod: harvest, speed and changed. It builds drop and break speed
 * events from stub blocks, tools and a player, posts them to those handlers, then checks the drops
 * left, the new speed and the player's health. The Conf options are static and shared by every
 * test, so restoreConf puts them back after each one. The last test goes through ConfigManager and
 * a real file under config/ so that it can check that changed reloads edited values.
 */
package com.alsator.realharvest;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import org.junit.After;
import org.junit.Test;

public class ModTest {

    /**
     * Each block differs only in the material or class that Mod checks: wood, rock, BlockDirt, and
     * a block made of a new material that none of the rules know.
     */
    private static final Block LOG = new Block(Material.field_151575_d);
    private static final Block STONE = new Block(Material.field_151576_e);
    private static final Block DIRT = new BlockDirt();
    private static final Block WOOL = new Block();
    private static final Item HAND = new Item();

    /**
     * JUnit makes a new instance for each test, so every test starts with a player at 20 health.
     */
    private final EntityPlayer player = new EntityPlayer();

    /** Puts back the defaults that each test starts from. */
    @After
    public void restoreConf() {
        // Without this reset, a test that turns an option off would change the results of later
        // tests, which JUnit runs in no fixed order.
        Conf.enable = true;
        Conf.DAMAGE.everyBlock = false;
        Conf.DAMAGE.allowDamage = true;
        Conf.BLOCKS.wood = true;
        Conf.HARVEST.influenceSpeed = true;
        Conf.HARVEST.speed = 2;
    }

    /** Posts the drops event of a block broken with the item in hand; returns the drops left. */
    private static int harvest(EntityPlayer harvester, Block block, Item item) {
        // With a null harvester nothing is held and the event carries null.
        if (harvester != null)
            harvester.held = new ItemStack(item);
        // Each event starts with exactly one drop, so 1 means the drops were kept and 0 means they
        // were cleared; it is copied into an ArrayList because the singleton list cannot be
        // changed.
        List<ItemStack> drops = new ArrayList<>(Collections.singletonList(new ItemStack(HAND)));
        Mod.harvest(new BlockEvent.HarvestDropsEvent(block.func_176223_P(), drops, harvester));
        return drops.size();
    }

    /** Posts the break speed event at an original speed of 1; returns the new speed. */
    private static float speed(EntityPlayer player, Block block, Item item) {
        player.held = new ItemStack(item);
        // Because the original speed is 1, the new speed is the factor itself: the default speed
        // option of 2 gives 1 / 2 = 0.5.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, block.func_176223_P(), 1);
        Mod.speed(event);
        return event.getNewSpeed();
    }

    @Test
    public void wrongToolOnRockLosesTheDropsAndHurts() {
        assertEquals(0, harvest(player, STONE, new ItemAxe()));
        // One wrong harvest costs 2 health, 20 to 18.
        assertEquals(18, player.health, 0);
    }

    @Test
    public void wrongToolHalvesTheBreakSpeed() {
        assertEquals(0.5, speed(player, LOG, HAND), 0);
    }

    @Test
    public void woodAndGroundNeedTheirTools() {
        assertEquals(0, harvest(player, LOG, new ItemPickaxe()));
        assertEquals(18, player.health, 0);
        assertEquals(0, harvest(player, DIRT, HAND));
        // Health stays at 18 because, while everyBlock is off, the dirt harvest clears the drops
        // but does no damage; the 18 comes from the log above.
        assertEquals(18, player.health, 0);
        assertEquals(0.5, speed(player, DIRT, HAND), 0);
        assertEquals(0.5, speed(player, STONE, HAND), 0);
    }

    @Test
    public void rightToolChangesNothing() {
        assertEquals(1, harvest(player, LOG, new ItemAxe()));
        assertEquals(1, harvest(player, STONE, new ItemPickaxe()));
        assertEquals(1, harvest(player, DIRT, new ItemSpade()));
        assertEquals(20, player.health, 0);
        assertEquals(1, speed(player, STONE, new ItemPickaxe()), 0);
    }

    @Test
    public void damageOptions() {
        Conf.DAMAGE.allowDamage = false;
        // The drops are still lost, but with allowDamage off health stays at 20.
        assertEquals(0, harvest(player, STONE, HAND));
        assertEquals(20, player.health, 0);
        Conf.DAMAGE.allowDamage = true;
        Conf.DAMAGE.everyBlock = true;
        assertEquals(1, harvest(player, LOG, new ItemAxe()));
        assertEquals(18, player.health, 0);
        harvest(player, DIRT, HAND);
        // Damage adds up within a test: the dirt harvest takes health from 18 to 16.
        assertEquals(16, player.health, 0);
        harvest(player, WOOL, HAND);
        // Wool belongs to no rule, so even everyBlock does no damage for it.
        assertEquals(16, player.health, 0);
    }

    @Test
    public void noPlayerFakePlayerUnclassifiedOrDisabledChangeNothing() {
        assertEquals(1, harvest(null, STONE, HAND));
        EntityPlayer fake = new FakePlayer();
        assertEquals(1, harvest(fake, STONE, HAND));
        assertEquals(1, speed(fake, STONE, HAND), 0);
        assertEquals(1, harvest(player, WOOL, HAND));
        assertEquals(1, speed(player, WOOL, HAND), 0);
        Conf.enable = false;
        assertEquals(1, harvest(player, STONE, HAND));
        assertEquals(1, speed(player, STONE, HAND), 0);
        // Neither the fake player nor the real one was hurt by any of the harvests above.
        assertEquals(20, fake.health, 0);
        assertEquals(20, player.health, 0);
    }

    @Test
    public void switchedOffOptionsChangeNothing() {
        Conf.BLOCKS.wood = false;
        assertEquals(1, harvest(player, LOG, HAND));
        Conf.HARVEST.influenceSpeed = false;
        assertEquals(1, speed(player, STONE, HAND), 0);
        assertEquals(20, player.health, 0);
    }

    @Test
    public void reloadAppliesTheEditedFileForThisModOnly() throws Exception {
        Path file = Paths.get("config", "realharvest.cfg");
        // Deleting the file first makes sync write a fresh one from the current Conf values,
        // instead of reading a file left over from an earlier run.
        Files.deleteIfExists(file);
        ConfigManager.register(Conf.class);
        ConfigManager.sync("realharvest", Config.Type.INSTANCE);
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // This only has an effect if the written file holds exactly this name and the default
        // value of 2; otherwise the text stays the same and the 0.25 check fails.
        Files.write(file, text.replace("Break speed value=2", "Break speed value=4").getBytes(StandardCharsets.UTF_8));
        Mod.changed(new ConfigChangedEvent("othermod"));
        assertEquals(0.5, speed(player, LOG, HAND), 0);
        // Reloading for this mod reads the edited value of 4, so the wrong-tool speed becomes 1 /
        // 4 = 0.25; restoreConf sets it back to 2 afterwards.
        Mod.changed(new ConfigChangedEvent("realharvest"));
        assertEquals(0.25, speed(player, LOG, HAND), 0);
        Files.delete(file);
    }
}
