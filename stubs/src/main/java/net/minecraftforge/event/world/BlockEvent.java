// Stands in for Forge's class of the same name.
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class BlockEvent {

    /** Posted when a broken block is about to drop its items. */
    public static class HarvestDropsEvent {

        private final IBlockState state;
        private final List<ItemStack> drops;
        private final EntityPlayer harvester;

        public HarvestDropsEvent(IBlockState state, List<ItemStack> drops, EntityPlayer harvester) {
            this.state = state;
            this.drops = drops;
            this.harvester = harvester;
        }

        public IBlockState getState() {
            return state;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        public EntityPlayer getHarvester() {
            return harvester;
        }
    }
}
