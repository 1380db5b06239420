// Stands in for Minecraft's class of the same name: a block of a material, with a default state.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class Block {

    private final Material material;

    public Block(Material material) {
        this.material = material;
    }

    public Block() {
        this(new Material());
    }

    public IBlockState func_176223_P() {
        return new IBlockState() {
            public Material func_185904_a() {
                return material;
            }

            public Block func_177230_c() {
                return Block.this;
            }
        };
    }
}
