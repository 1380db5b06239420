/*
 * Holds the mod's settings as static fields that Forge's @Config annotation exposes under the
 * "realharvest" id, with the fields of each nested object grouped under it. It also maps a block
 * state to the tool category that must be used on it. The three final objects are never replaced;
 * only their fields change when Mod.changed syncs the config, so BLOCKS, HARVEST and DAMAGE can be
 * read at any time. filter reads the Blocks flags on every call, so a changed flag takes effect at
 * the next harvest or break-speed check.
 */
package com.alsator.realharvest;

import com.alsator.realharvest.Mod.BlockType;
import net.minecraft.block.BlockClay;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockMycelium;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSoulSand;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.Config.Comment;
import net.minecraftforge.common.config.Config.Name;

@Config(modid = "realharvest")
public class Conf {

    public static final Blocks BLOCKS = new Blocks();
    public static final Harvest HARVEST = new Harvest();
    public static final Damage DAMAGE = new Damage();

    /**
     * Master switch that both Mod block handlers check first after the player test; when false, no
     * drops, damage or speeds are changed.
     */
    @Name("Enable")
    @Comment("Should the mod be enabled? (If not why did you installed it Xd)")
    public static boolean enable = true;

    /**
     * Read only by Mod.harvest. everyBlock makes any block that filter classifies trigger the
     * damage call, even when the matching tool is used. allowDamage gates every damage call, so
     * setting it false also silences the wood and rock mismatch damage.
     */
    public static class Damage {

        @Name("Allow Damage For Every Block")
        @Comment("Should you use damage for other blocks?")
        public boolean everyBlock = false;

        @Name("Allow Damage")
        @Comment("Should you use damage?")
        public boolean allowDamage = true;

        @Name("Damage")
        @Comment("The damage given to a player if it has not the correct tool.")
        public float damage = 2;

    }

    public static class Harvest {

        @Name("Influence speed")
        @Comment("Should the speed be influenced?")
        public boolean influenceSpeed = true;

        /**
         * Divisor for the original break speed when the tool does not match: with 2, a speed of
         * 4.0 becomes 2.0, so the block takes twice as long. The division is float by int, so 0
         * gives an infinite or NaN speed rather than an exception.
         */
        @Name("Break speed value")
        @Comment("The break speed value. es(2, the time will me moltiplied by 2)")
        public int speed = 2;

    }

    /**
     * Per-block switches consulted by filter; a false flag lets matching blocks fall through to
     * later checks or to NULL.
     */
    public static class Blocks {

        @Name("Enable gravel blocks")
        @Comment("Should gravel block require the proper tool to harvest?")
        public boolean gravel = false;

        @Name("Enable dirt blocks")
        @Comment("Should dirt block require the proper tool to harvest?")
        public boolean dirt = true;

        @Name("Enable grass blocks")
        @Comment("Should grass block require the proper tool to harvest?")
        public boolean grass = true;

        @Name("Enable soulsand blocks")
        @Comment("Should soulsand block require the proper tool to harvest?")
        public boolean soulsand = true;

        @Name("Enable clay blocks")
        @Comment("Should clay block require the proper tool to harvest?")
        public boolean clay = true;

        @Name("Enable mycelium blocks")
        @Comment("Should mycelium block require the proper tool to harvest?")
        public boolean mycelium = true;

        @Name("Enable sand blocks")
        @Comment("Should sand block require the proper tool to harvest?")
        public boolean sand = true;

        @Name("Enable wood blocks")
        @Comment("Should wood blocks require the proper tool to harvest?")
        public boolean wood = true;

        @Name("Enable rock blocks")
        @Comment("Should rock blocks require the proper tool to harvest?")
        public boolean rock = true;

    }

    /**
     * The tests run in order and the first match wins, so the two material comparisons take
     * priority over the block-class tests. For example, a state whose material equals
     * field_151576_e, with rock enabled, is ROCK even if its block class is also listed below.
     * When a material's flag is off, the state still reaches the class tests. Every listed block
     * class maps to GROUND, and NULL means that no rule applies.
     */
    public static BlockType filter(IBlockState input) {
        if (input.func_185904_a() == Material.field_151575_d && BLOCKS.wood) {
            return BlockType.WOOD;
        } else if (input.func_185904_a() == Material.field_151576_e && BLOCKS.rock) {
            return BlockType.ROCK;
        } else if (input.func_177230_c() instanceof BlockGravel && BLOCKS.gravel) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockDirt && BLOCKS.dirt) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockGrass && BLOCKS.grass) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockSoulSand && BLOCKS.soulsand) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockClay && BLOCKS.clay) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockMycelium && BLOCKS.mycelium) {
            return BlockType.GROUND;
        } else if (input.func_177230_c() instanceof BlockSand && BLOCKS.sand) {
            return BlockType.GROUND;
        }
        return BlockType.NULL;
    }

}
