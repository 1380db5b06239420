// Stands in for Minecraft's class of the same name.
package net.minecraft.util;

public class DamageSource {

    /** Generic damage. */
    public static final DamageSource field_76377_j = new DamageSource();
}
