// Stands in for Forge's class of the same name.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerEvent {

    /** Posted while a player breaks a block; the new speed starts as the original one. */
    public static class BreakSpeed {

        private final EntityPlayer player;
        private final IBlockState state;
        private final float originalSpeed;
        private float newSpeed;

        public BreakSpeed(EntityPlayer player, IBlockState state, float originalSpeed) {
            this.player = player;
            this.state = state;
            this.originalSpeed = originalSpeed;
            this.newSpeed = originalSpeed;
        }

        public EntityPlayer getEntityPlayer() {
            return player;
        }

        public IBlockState getState() {
            return state;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
