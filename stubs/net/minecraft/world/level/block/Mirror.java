// Stand-in for Minecraft's Mirror, in its order: packets send the ordinal.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK
}
