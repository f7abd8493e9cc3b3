// Stand-in for Minecraft's ServerLevel: blocks in memory, in the order they were set; no clients, no shapes.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    /**
     * This ignores flags and always returns true, even for an unchanged state, for which Minecraft
     * returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.remove(pos);
        blocks.put(pos, state);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity == null) {
            blockEntities.remove(pos);
        } else {
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    /**
     * This is empty; Minecraft notifies neighbours here.
     */
    public void blockUpdated(BlockPos pos, Block block) {
    }

    /**
     * This is empty; Minecraft notifies clients here.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public HolderLookup.Provider registryAccess() {
        return new HolderLookup.Provider() {
        };
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }
}
