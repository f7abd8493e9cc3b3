/*
 * Places a stored structure in the world on the server when a client asks for it by UUID. The four
 * record fields pass through the stream codec in a fixed order. On the server thread, handle looks
 * up the block list in StructureStorage, checks the rotation and mirror ordinals, and writes
 * blocks in two passes: supports first, then attachables. It then restores block entity NBT,
 * refreshes neighbour shapes, attaches Create kinetics, resyncs clients and finally drops the
 * structure from storage. Each pass recomputes world positions with the same mirror, rotation and
 * offset, so all passes address the same blocks.
 */
package com.core.justmoveit.network;

import com.core.justmoveit.JustMoveIt;
import com.core.justmoveit.data.BlockData;
import com.core.justmoveit.server.StructureStorage;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.BaseCoralPlantBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server to place a structure.
 * Contains the UUID of the structure stored on the server and placement info.
 */
public record PlaceStructurePacket(
        BlockPos targetPos,
        UUID structureId,
        int rotationOrdinal,
        int mirrorOrdinal
) implements CustomPacketPayload {

    /**
     * Payload id under the justmoveit namespace; type() returns it so the network layer can match
     * this record to its codec and handler.
     */
    public static final Type<PlaceStructurePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("justmoveit", "place_structure")
    );

    /**
     * The encoder and decoder must keep the same field order (position, UUID, rotation int, mirror
     * int); changing one side alone would misread every later field.
     */
    public static final StreamCodec<FriendlyByteBuf, PlaceStructurePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeBlockPos(packet.targetPos);
                buf.writeUUID(packet.structureId);
                // Ordinals go over the wire as plain ints, so the decoder accepts any value and
                // range checking is left to handle.
                buf.writeInt(packet.rotationOrdinal);
                buf.writeInt(packet.mirrorOrdinal);
            },
            buf -> {
                BlockPos pos = buf.readBlockPos();
                UUID id = buf.readUUID();
                int rot = buf.readInt();
                int mir = buf.readInt();
                return new PlaceStructurePacket(pos, id, rot, mir);
            }
    );

    // Constructor that takes Rotation and Mirror objects
    public PlaceStructurePacket(BlockPos targetPos, UUID structureId, Rotation rotation, Mirror mirror) {
        // Stores enum ordinals, which follow declaration order, so both sides must agree on the
        // Rotation and Mirror constants.
        this(targetPos, structureId, rotation.ordinal(), mirror.ordinal());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(PlaceStructurePacket packet, IPayloadContext context) {
        // enqueueWork defers the body to the main game thread, so the world reads and writes below
        // do not run on the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only a server-side player proceeds; for anything else the handler does nothing and
            // sends no message.
            if (player instanceof ServerPlayer serverPlayer) {
                JustMoveIt.LOGGER.info("JustMoveIt PlaceStructurePacket.handle: targetPos={}", packet.targetPos);
                JustMoveIt.LOGGER.info("STACK TRACE:", new Exception());

                ServerLevel level = (ServerLevel) serverPlayer.level();
                // Looking up the same data name returns the same storage instance that earlier
                // stored the structure under this UUID.
                StructureStorage storage = StructureStorage.get(level);

                // Load the structure SERVER-SIDE by UUID (kept in storage until placement finishes)
                List<BlockData> blocks = storage.getStructure(packet.structureId, false);

                // A UUID that was never stored, or that was already placed and cleared at the end
                // of a previous handle, ends here with an action-bar error and nothing placed.
                if (blocks == null) {
                    JustMoveIt.LOGGER.error("JustMoveIt PlaceStructure: structure {} not found in storage!", packet.structureId);
                    serverPlayer.displayClientMessage(
                            Component.literal("§cError: Structure not found!"),
                            true
                    );
                    return;
                }

                JustMoveIt.LOGGER.info("JustMoveIt PlaceStructure: placing {} blocks from server storage", blocks.size());

                Rotation[] rotations = Rotation.values();
                Mirror[] mirrors = Mirror.values();
                // Rotation has four constants and Mirror three, so for example rotationOrdinal 4
                // or mirrorOrdinal -1 is rejected here before any array access.
                if (packet.rotationOrdinal < 0 || packet.rotationOrdinal >= rotations.length
                        || packet.mirrorOrdinal < 0 || packet.mirrorOrdinal >= mirrors.length) {
                    JustMoveIt.LOGGER.error("JustMoveIt PlaceStructure: invalid rotation {} or mirror {}",
                            packet.rotationOrdinal, packet.mirrorOrdinal);
                    // Rejection only logs; the player sees no message and the structure stays
                    // stored, so a later valid packet can still place it.
                    return;
                }

                Rotation rotation = rotations[packet.rotationOrdinal];
                Mirror mirror = mirrors[packet.mirrorOrdinal];

                // Separate blocks into two phases: solid blocks first, then attachable blocks
                // This ensures torches/buttons/rails are placed after their support blocks
                List<BlockData> solidBlocks = new ArrayList<>();
                // Both lists keep the stored order of the blocks, so placement within each phase
                // follows the original list.
                List<BlockData> attachableBlocks = new ArrayList<>();

                for (BlockData blockData : blocks) {
                    BlockState state = blockData.state;
                    Block block = state.getBlock();

                    // Mixes tag checks with block class checks; matching any one of them puts the
                    // block in the second phase, and overlapping checks still add it only once.
                    boolean isAttachable =
                        state.is(BlockTags.CROPS) ||
                        state.is(BlockTags.SAPLINGS) ||
                        state.is(BlockTags.FLOWERS) ||
                        state.is(BlockTags.DOORS) ||
                        state.is(BlockTags.WOODEN_DOORS) ||
                        state.is(BlockTags.BUTTONS) ||
                        state.is(BlockTags.WOODEN_BUTTONS) ||
                        state.is(BlockTags.RAILS) ||
                        state.is(BlockTags.PRESSURE_PLATES) ||
                        block instanceof TorchBlock ||
                        block instanceof BedBlock ||
                        block instanceof SugarCaneBlock ||
                        block instanceof CactusBlock ||
                        block instanceof LeverBlock ||
                        block instanceof SnowLayerBlock ||
                        block instanceof CarpetBlock ||
                        block instanceof BaseCoralPlantBlock ||
                        block instanceof BambooStalkBlock ||
                        block instanceof VineBlock ||
                        block instanceof LadderBlock ||
                        block instanceof SignBlock ||
                        block instanceof BannerBlock;

                    if (isAttachable) {
                        attachableBlocks.add(blockData);
                    } else {
                        // Anything not matched, including blocks from other mods, counts as
                        // support and is placed in the first phase.
                        solidBlocks.add(blockData);
                    }
                }

                JustMoveIt.LOGGER.info("JustMoveIt PlaceStructure: {} solid blocks, {} attachable blocks",
                        solidBlocks.size(), attachableBlocks.size());

                // PHASE 1: Place all solid blocks first (this provides support for attachables)
                for (BlockData blockData : solidBlocks) {
                    BlockPos relativePos = blockData.relativePos;
                    BlockState state = blockData.state;

                    // Mirrors, then rotates the offset around the origin; for example (1,0,2) with
                    // no mirror and CLOCKWISE_90 becomes (-2,0,1) before targetPos is added.
                    relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                    // The state is mirrored before it is rotated, the same order used for the
                    // position, so facing properties stay consistent with where the block lands.
                    state = state.mirror(mirror);
                    // The position passed to rotate is the transformed relative offset, not the
                    // final world position.
                    state = state.rotate(level, relativePos, rotation);

                    BlockPos worldPos = packet.targetPos.offset(relativePos);

                    // Use flag 18 (UPDATE_CLIENT + UPDATE_KNOWN_SHAPE)
                    level.setBlock(worldPos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                }

                // PHASE 2: Place all attachable blocks (torches, buttons, rails, etc.)
                for (BlockData blockData : attachableBlocks) {
                    BlockPos relativePos = blockData.relativePos;
                    BlockState state = blockData.state;

                    // Uses the same transform as the first phase, so each attachable lands next to
                    // the supports that were placed there.
                    relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                    state = state.mirror(mirror);
                    state = state.rotate(level, relativePos, rotation);

                    BlockPos worldPos = packet.targetPos.offset(relativePos);

                    // Use flag 18 (UPDATE_CLIENT + UPDATE_KNOWN_SHAPE)
                    level.setBlock(worldPos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                }

                // PHASE 3: Load block entity NBT data before kinetics are attached
                for (BlockData blockData : blocks) {
                    // Only blocks saved with block entity data are visited; blocks without it keep
                    // whatever the new block entity holds.
                    if (blockData.blockEntityData != null) {
                        BlockPos relativePos = blockData.relativePos;
                        relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                        BlockPos worldPos = packet.targetPos.offset(relativePos);

                        // This is the block entity that setBlock created in the placement phases;
                        // it is null when the placed state has none.
                        BlockEntity be = level.getBlockEntity(worldPos);
                        if (be != null) {
                            // Skip loading NBT for Create kinetic blocks
                            if (be instanceof KineticBlockEntity) {
                                JustMoveIt.LOGGER.debug("JustMoveIt: Skipping NBT load for Create kinetic block at {}", worldPos);
                                continue;
                            }
                            // Overwrites the new block entity's fields from the saved tag using
                            // the level's registries; setChanged then marks it as needing a save.
                            be.loadWithComponents(blockData.blockEntityData, level.registryAccess());
                            be.setChanged();
                        }
                    }
                }

                // Notify every placed block and update its neighbours' shapes
                for (BlockData blockData : blocks) {
                    // Reads back the state now in the world rather than the stored one, so the
                    // updates reflect the rotated and mirrored blocks.
                    BlockPos relativePos = blockData.relativePos;
                    relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                    BlockPos worldPos = packet.targetPos.offset(relativePos);
                    BlockState state = level.getBlockState(worldPos);

                    level.blockUpdated(worldPos, state.getBlock());
                    // The placement phases used UPDATE_KNOWN_SHAPE, which skips neighbour shape
                    // updates, so this call lets fences, walls and similar blocks recompute their
                    // connections.
                    state.updateNeighbourShapes(level, worldPos, Block.UPDATE_ALL);
                }

                // PHASE 4: Attach Create kinetics to trigger network initialization
                // Called only after the NBT data above has been loaded
                for (BlockData blockData : blocks) {
                    BlockPos relativePos = blockData.relativePos;
                    relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                    BlockPos worldPos = packet.targetPos.offset(relativePos);

                    BlockEntity be = level.getBlockEntity(worldPos);
                    // Runs only after NBT loading and the neighbour updates; positions whose block
                    // entity is not kinetic are skipped.
                    if (be instanceof KineticBlockEntity kbe) {
                        kbe.attachKinetics();
                        kbe.setChanged();

                        // Force client sync
                        level.sendBlockUpdated(worldPos, level.getBlockState(worldPos), level.getBlockState(worldPos), Block.UPDATE_ALL);
                    }
                }

                // Force sync to all clients
                for (BlockData blockData : blocks) {
                    // Resends every position, including kinetic blocks already synced in the
                    // previous pass, so clients see the final state of the whole structure.
                    BlockPos relativePos = blockData.relativePos;
                    relativePos = StructureTemplate.transform(relativePos, mirror, rotation, BlockPos.ZERO);
                    BlockPos worldPos = packet.targetPos.offset(relativePos);
                    BlockState state = level.getBlockState(worldPos);

                    // Passing the same state as old and new marks the position for a client update
                    // without implying that the block changed.
                    level.sendBlockUpdated(worldPos, state, state, Block.UPDATE_ALL);
                }

                // Clear the structure from storage; a printed structure can no longer be undone.
                storage.clearStructure(packet.structureId);
                JustMoveIt.LOGGER.info("JustMoveIt PlaceStructure: cleared structure {} from storage (no undo after print)", packet.structureId);

                // Notify player
                serverPlayer.displayClientMessage(
                        Component.literal("Structure placed successfully!"),
                        true
                );
            }
        });
    }
}
