/*
 * Drives the mod end to end through ExampleHost: payloads go through the in-memory registrar that
 * startMod returns, and the assertions read the stub level's blocks and block entities, its
 * StructureStorage and the player's messages. JUnit builds a new instance for each test, so the
 * level and player are fresh each time, while SchematicAndQuillHandler's static id is shared
 * across tests.
 */
package com.core.justmoveit;

import static com.core.justmoveit.host.ExampleHost.startMod;
import static com.core.justmoveit.host.ExampleHost.storeStructure;
import static org.junit.jupiter.api.Assertions.*;

import com.core.justmoveit.client.SchematicAndQuillHandler;
import com.core.justmoveit.data.BlockData;
import com.core.justmoveit.network.PlaceStructurePacket;
import com.core.justmoveit.network.StructureIdPacket;
import com.core.justmoveit.server.StructureStorage;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class JustMoveItTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @Test
    void startRegistersEachPacketInItsDirection() {
        StructureIdPacket idPacket = new StructureIdPacket(UUID.randomUUID());
        PlaceStructurePacket placePacket = new PlaceStructurePacket(BlockPos.ZERO, UUID.randomUUID(), 0, 0);
        PayloadRegistrar network = startMod();

        // Each packet goes the wrong way here: the id packet is registered only server-to-client
        // and the place packet only client-to-server, so the registrar throws for both.
        assertThrows(IllegalStateException.class, () -> network.sendToServer(player, idPacket));
        assertThrows(IllegalStateException.class, () -> network.sendToPlayer(player, placePacket));
    }

    @Test
    void placesTheStoredStructureTurnedAndMirrored() {
        UUID id = storeStructure(level);

        startMod().sendToServer(player, new PlaceStructurePacket(new BlockPos(10, 64, 10), id, Rotation.CLOCKWISE_90, Mirror.LEFT_RIGHT));

        // These positions fit the stub transform with a zero pivot, mirroring before turning. The
        // chest at (1,0,0) stays put under LEFT_RIGHT and turns to (0,0,1), so it lands at
        // (10,64,11). The shaft at (0,0,1) mirrors to (0,0,-1) and turns to (1,0,0), so it lands
        // at (11,64,10).
        BlockPos chestPos = new BlockPos(10, 64, 11);
        BlockPos shaftPos = new BlockPos(11, 64, 10);
        // The stub level keeps insertion order, so this also checks that the torch, which was
        // stored first, is set last.
        assertEquals(List.of(new BlockPos(10, 64, 10), chestPos, shaftPos, new BlockPos(10, 65, 10)),
                List.copyOf(level.getBlocks().keySet()));
        // Facing 3 shows that the mirror came first: LEFT_RIGHT turns north 0 into south 2, then
        // CLOCKWISE_90 adds 1. Turning first would give east 1, which LEFT_RIGHT leaves alone.
        assertEquals(3, level.getBlockState(new BlockPos(10, 65, 10)).getFacing());
        assertEquals("Tools", level.getBlockEntity(chestPos).getLoadedData().getString("CustomName"));
        KineticBlockEntity shaft = (KineticBlockEntity) level.getBlockEntity(shaftPos);
        // The shaft's empty stored tag is not loaded into its kinetic block entity, yet its
        // kinetics are attached.
        assertNull(shaft.getLoadedData());
        assertTrue(shaft.isKineticsAttached());
        assertFalse(StructureStorage.get(level).hasStructure(id));
        assertEquals("Structure placed successfully!", player.getMessages().get(0).getString());
    }

    @Test
    void clientKeepsTheStructureId() {
        UUID id = UUID.randomUUID();

        startMod().sendToPlayer(player, new StructureIdPacket(id));

        assertEquals(id, SchematicAndQuillHandler.getCurrentStructureId());
    }

    @Test
    void storageOfALevelKeepsStructuresUntilRemoved() {
        StructureStorage storage = StructureStorage.get(level);
        // There is one storage per level, kept in that level's data storage.
        assertSame(storage, StructureStorage.get(level));
        assertNotSame(storage, StructureStorage.get(new ServerLevel()));

        List<BlockData> blocks = List.of();
        UUID kept = storage.storeStructure(blocks, new BlockPos(1, 2, 3));
        UUID taken = storage.storeStructure(blocks, BlockPos.ZERO);
        // Both lookups return the stored list itself; passing true also removes the entry.
        assertSame(blocks, storage.getStructure(kept, false));
        assertTrue(storage.hasStructure(kept));
        assertEquals(new BlockPos(1, 2, 3), storage.getOriginalPosition(kept));
        assertSame(blocks, storage.getStructure(taken, true));
        assertFalse(storage.hasStructure(taken));

        storage.clearStructure(kept);
        assertFalse(storage.hasStructure(kept));
        assertNull(storage.getOriginalPosition(kept));
        // A storage loaded from an empty tag holds no structures.
        assertFalse(StructureStorage.load(new CompoundTag(), level.registryAccess()).hasStructure(taken));
    }

    @Test
    void unknownStructureTellsThePlayerAndPlacesNothing() {
        startMod().sendToServer(player, new PlaceStructurePacket(BlockPos.ZERO, UUID.randomUUID(), 0, 0));

        assertTrue(level.getBlocks().isEmpty());
        assertEquals("§cError: Structure not found!", player.getMessages().get(0).getString());
    }

    @Test
    void outOfRangeRotationOrMirrorPlacesNothingAndKeepsTheStructure() {
        UUID id = storeStructure(level);
        PayloadRegistrar network = startMod();

        // Rotation ordinal 4 and mirror ordinal -1 both lie outside their enums; each packet is
        // dropped without placing anything, removing the structure or sending a message.
        network.sendToServer(player, new PlaceStructurePacket(BlockPos.ZERO, id, Rotation.values().length, 0));
        network.sendToServer(player, new PlaceStructurePacket(BlockPos.ZERO, id, 0, -1));

        assertTrue(level.getBlocks().isEmpty());
        assertTrue(StructureStorage.get(level).hasStructure(id));
        assertTrue(player.getMessages().isEmpty());
    }
}
