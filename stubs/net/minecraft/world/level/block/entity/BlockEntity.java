// Stand-in for Minecraft's BlockEntity: keeps the data loaded into it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
    private CompoundTag data;

    public void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        this.data = tag;
    }

    public CompoundTag getLoadedData() {
        return data;
    }

    // Nothing is written to disk here
    public void setChanged() {
    }
}
