// Stands in for Minecraft's class of the same name.
package net.minecraft.item;

public class ItemSpade extends Item {
}
