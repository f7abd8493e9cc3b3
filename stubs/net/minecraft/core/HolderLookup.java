// Stand-in for Minecraft's HolderLookup: registries are not modelled.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
