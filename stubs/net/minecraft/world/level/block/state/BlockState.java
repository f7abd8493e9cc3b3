// Stand-in for Minecraft's BlockState: only its facing is modelled.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class BlockState {
    private final Block block;
    private final int facing; // 0 north, 1 east, 2 south, 3 west

    public BlockState(Block block) {
        this(block, 0);
    }

    private BlockState(Block block, int facing) {
        this.block = block;
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    /**
     * Turns the facing of every block, whereas Minecraft lets each block's own code decide.
     */
    public BlockState rotate(ServerLevel level, BlockPos pos, Rotation rotation) {
        return new BlockState(block, (facing + rotation.ordinal()) % 4);
    }

    public BlockState mirror(Mirror mirror) {
        return mirror.ordinal() == 1 + facing % 2 ? new BlockState(block, (facing + 2) % 4) : this;
    }

    /**
     * This is empty; Minecraft updates neighbours here.
     */
    public void updateNeighbourShapes(ServerLevel level, BlockPos pos, int flags) {
    }
}
