// Stand-in for Minecraft's CarpetBlock.
package net.minecraft.world.level.block;

public class CarpetBlock extends Block {
}
