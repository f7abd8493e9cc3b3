// Stand-in for Minecraft's BlockState: properties are not modelled.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    public BlockState rotate(ServerLevel level, BlockPos pos, Rotation rotation) {
        return this;
    }

    public BlockState mirror(Mirror mirror) {
        return this;
    }

    public void updateNeighbourShapes(ServerLevel level, BlockPos pos, int flags) {
    }
}
