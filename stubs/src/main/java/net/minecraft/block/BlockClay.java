// Stands in for Minecraft's class of the same name.
package net.minecraft.block;

public class BlockClay extends Block {
}
