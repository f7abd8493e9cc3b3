// Stand-in for Minecraft's BlockTags: the tags that structure placement reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * Keys hold bare names, not namespaced registry ids as in Minecraft.
 */
public final class BlockTags {
    public static final TagKey<Block> CROPS = new TagKey<>("crops");
    public static final TagKey<Block> SAPLINGS = new TagKey<>("saplings");
    public static final TagKey<Block> FLOWERS = new TagKey<>("flowers");
    public static final TagKey<Block> DOORS = new TagKey<>("doors");
    public static final TagKey<Block> WOODEN_DOORS = new TagKey<>("wooden_doors");
    public static final TagKey<Block> BUTTONS = new TagKey<>("buttons");
    public static final TagKey<Block> WOODEN_BUTTONS = new TagKey<>("wooden_buttons");
    public static final TagKey<Block> RAILS = new TagKey<>("rails");
    public static final TagKey<Block> PRESSURE_PLATES = new TagKey<>("pressure_plates");
}
