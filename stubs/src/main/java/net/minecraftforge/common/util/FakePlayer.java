// Stands in for Forge's class of the same name: a player that is not a person.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayer;

public class FakePlayer extends EntityPlayer {
}
