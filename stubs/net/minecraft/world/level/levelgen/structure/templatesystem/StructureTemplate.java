// Stand-in for Minecraft's StructureTemplate: only the transform of a position.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructureTemplate {
    // Mirrors first, then turns about the pivot; y is unchanged
    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = mirror == Mirror.FRONT_BACK ? -pos.getX() : pos.getX();
        int z = mirror == Mirror.LEFT_RIGHT ? -pos.getZ() : pos.getZ();
        int px = pivot.getX();
        int pz = pivot.getZ();
        int dx = x - px;
        int dz = z - pz;
        return switch (rotation) {
            case NONE -> new BlockPos(x, pos.getY(), z);
            case CLOCKWISE_90 -> new BlockPos(px - dz, pos.getY(), pz + dx);
            case CLOCKWISE_180 -> new BlockPos(px - dx, pos.getY(), pz - dz);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px + dz, pos.getY(), pz - dx);
        };
    }
}
