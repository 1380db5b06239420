/*
 * Penalises players who break wood, rock or ground blocks with the wrong tool type. Both event
 * handlers classify the block through filter, then check the item against the matching tool class
 * (axe, pickaxe, spade). During breaking, the wrong tool halves the break speed. On harvest, it
 * clears the drops and, for wood and rock only, deals 2 damage. Null and fake players are skipped
 * in both handlers.
 */
package com.alsator.realharvest;

import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockMycelium;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSoulSand;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Version 1.0 with hard-coded values, kept but not registered: Mod holds the handlers that run.
 */
public class RealHarvest {

    @SubscribeEvent
    public static void harvest(BlockEvent.HarvestDropsEvent e) {
        // Returning here means fake players keep normal drops and take no damage.
        if (e.getHarvester() == null | e.getHarvester() instanceof FakePlayer) {
            return;
        }

        BlockType type = filter(e.getState());
        Item item = e.getHarvester().func_184614_ca().func_77973_b();

        boolean cancel = false;
        boolean damage = false;

        // Unclassified blocks keep their drops, so only the three block types below are ever
        // affected.
        if (type == BlockType.NULL) {
            return;
        }
        if (type == BlockType.WOOD) {
            if (!(item instanceof ItemAxe)) {
                cancel = true;
                damage = true;
            }
        }
        if (type == BlockType.ROCK) {
            if (!(item instanceof ItemPickaxe)) {
                cancel = true;
                damage = true;
            }
        }
        if (type == BlockType.GROUND) {
            if (!(item instanceof ItemSpade)) {
                cancel = true;
                // Ground dug without a spade loses its drops but costs no health, unlike wood and
                // rock.
                damage = false;
            }
        }

        // Any item that is not the matching tool counts as wrong, including a non-tool item.
        if (cancel) {
            e.getDrops().clear();
        }
        if (damage) {
            // The 2.0F amount is applied only after the drops are cleared, so both penalties land
            // together.
            e.getHarvester().func_70097_a(DamageSource.field_76377_j, 2.0F);
        }
    }

    @SubscribeEvent
    public static void speed(PlayerEvent.BreakSpeed e) {
        if (e.getEntityPlayer() == null | e.getEntityPlayer() instanceof FakePlayer) {
            return;
        }

        BlockType type = filter(e.getState());
        Item item = e.getEntityPlayer().func_184614_ca().func_77973_b();

        boolean apply = false;

        if (type == BlockType.NULL) {
            return;
        }
        if (type == BlockType.WOOD) {
            if (!(item instanceof ItemAxe)) {
                apply = true;
            }
        }
        if (type == BlockType.ROCK) {
            if (!(item instanceof ItemPickaxe)) {
                apply = true;
            }
        }
        if (type == BlockType.GROUND) {
            if (!(item instanceof ItemSpade)) {
                apply = true;
            }
        }
        if (apply) {
            // For example, an original speed of 6 becomes 3, doubling the break time for any
            // wrong-tool case.
            e.setNewSpeed(e.getOriginalSpeed() / 2f);
        }
    }

    public enum BlockType {
        WOOD,
        ROCK,
        NULL,
        GROUND
    }

    /**
     * Material checks run before block-class checks, so a block whose material matches wood or
     * rock is never classed as GROUND.
     */
    private static BlockType filter(IBlockState input) {
        if (input.func_185904_a() == Material.field_151575_d) {
            return BlockType.WOOD;
        }
        if (input.func_185904_a() == Material.field_151576_e) {
            return BlockType.ROCK;
        }
        if (input.func_177230_c() instanceof BlockDirt || input.func_177230_c() instanceof BlockSand || input.func_177230_c() instanceof BlockMycelium || input.func_177230_c() instanceof BlockGrass || input.func_177230_c() instanceof BlockSoulSand) {
            return BlockType.GROUND;
        }
        return BlockType.NULL;
    }
}
