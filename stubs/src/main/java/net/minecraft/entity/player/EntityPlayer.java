// Stands in for Minecraft's class of the same name: a player with a held stack and a health.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public class EntityPlayer {

    public ItemStack held;
    public float health = 20;

    public ItemStack func_184614_ca() {
        return held;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        health -= amount;
        return true;
    }
}
