// Stand-in for Minecraft's BaseCoralPlantBlock.
package net.minecraft.world.level.block;

public class BaseCoralPlantBlock extends Block {
}
