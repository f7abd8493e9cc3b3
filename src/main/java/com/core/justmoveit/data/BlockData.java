package com.core.justmoveit.data;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One block of a captured structure, relative to the structure's origin.
 */
public class BlockData {
    public final BlockPos relativePos;
    public final BlockState state;
    // Null when the block has no block entity
    public final CompoundTag blockEntityData;

    public BlockData(BlockPos relativePos, BlockState state, CompoundTag blockEntityData) {
        this.relativePos = relativePos;
        this.state = state;
        this.blockEntityData = blockEntityData;
    }
}
