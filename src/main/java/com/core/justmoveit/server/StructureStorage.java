package com.core.justmoveit.server;

import com.core.justmoveit.data.BlockData;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-side storage for structures using Minecraft's SavedData system.
 * Structures are held in memory only and are not written to the world save.
 */
public class StructureStorage extends SavedData {
    private static final String DATA_NAME = "justmoveit_structures";

    // Store structures as lists of BlockData, mapped by UUID
    private final Map<UUID, List<BlockData>> structures = new ConcurrentHashMap<>();
    // Store the original position of each structure
    private final Map<UUID, BlockPos> originalPositions = new ConcurrentHashMap<>();

    public static StructureStorage get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        StructureStorage::new,
                        StructureStorage::load
                ),
                DATA_NAME
        );
    }

    public static StructureStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        // Nothing is persisted, so a loaded storage starts empty
        return new StructureStorage();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        return tag;
    }

    /**
     * Store a structure and return its UUID
     */
    public UUID storeStructure(List<BlockData> blocks, BlockPos originalPos) {
        UUID id = UUID.randomUUID();
        structures.put(id, blocks);
        originalPositions.put(id, originalPos);
        this.setDirty();
        return id;
    }

    /**
     * Retrieve a structure by UUID
     */
    public List<BlockData> getStructure(UUID id, boolean remove) {
        if (remove) {
            List<BlockData> blocks = structures.remove(id);
            if (blocks != null) {
                this.setDirty();
            }
            return blocks;
        }
        return structures.get(id);
    }

    /**
     * Check if a structure exists
     */
    public boolean hasStructure(UUID id) {
        return structures.containsKey(id);
    }

    /**
     * Clear a structure from storage
     */
    public void clearStructure(UUID id) {
        if (structures.remove(id) != null) {
            originalPositions.remove(id);
            this.setDirty();
        }
    }

    /**
     * Get the original position of a structure
     */
    public BlockPos getOriginalPosition(UUID id) {
        return originalPositions.get(id);
    }
}
