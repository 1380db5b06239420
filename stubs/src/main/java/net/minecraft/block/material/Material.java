// Stands in for Minecraft's class of the same name: what a block is made of.
package net.minecraft.block.material;

public class Material {

    /** Wood. */
    public static final Material field_151575_d = new Material();
    /** Rock. */
    public static final Material field_151576_e = new Material();
}
