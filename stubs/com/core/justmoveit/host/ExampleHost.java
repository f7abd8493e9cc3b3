// Example host: does NeoForge's part and plays the callers that capture a structure and use the quill.
package com.core.justmoveit.host;

import com.core.justmoveit.JustMoveIt;
import com.core.justmoveit.client.SchematicAndQuillHandler;
import com.core.justmoveit.data.BlockData;
import com.core.justmoveit.network.PlaceStructurePacket;
import com.core.justmoveit.network.StructureIdPacket;
import com.core.justmoveit.server.StructureStorage;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ExampleHost {
    static final Block STONE = new Block();
    static final Block TORCH = new TorchBlock();
    static final Block CHEST = new Block() {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new BlockEntity();
        }
    };
    static final Block SHAFT = new Block() {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new KineticBlockEntity();
        }
    };

    /**
     * Builds the mod and posts its payload event at once on a fresh bus, where NeoForge does both
     * while loading mods.
     */
    public static PayloadRegistrar startMod() {
        IEventBus modBus = BusBuilder.builder().build();
        new JustMoveIt(modBus);
        PayloadRegistrar network = new PayloadRegistrar();
        modBus.post(new RegisterPayloadHandlersEvent(network));
        return network;
    }

    // A torch listed before the stone it stands on, a chest with data, and a kinetic shaft with data
    public static UUID storeStructure(ServerLevel level) {
        CompoundTag chestData = new CompoundTag();
        chestData.putString("CustomName", "Tools");
        return StructureStorage.get(level).storeStructure(List.of(
                new BlockData(new BlockPos(0, 1, 0), TORCH.defaultBlockState(), null),
                new BlockData(BlockPos.ZERO, STONE.defaultBlockState(), null),
                new BlockData(new BlockPos(1, 0, 0), CHEST.defaultBlockState(), chestData),
                new BlockData(new BlockPos(0, 0, 1), SHAFT.defaultBlockState(), new CompoundTag())), BlockPos.ZERO);
    }

    public static void main(String[] args) {
        Rotation rotation = Rotation.valueOf(args.length > 0 ? args[0] : "CLOCKWISE_90");
        Mirror mirror = Mirror.valueOf(args.length > 1 ? args[1] : "NONE");
        PayloadRegistrar network = startMod();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        UUID id = storeStructure(level);

        network.sendToPlayer(player, new StructureIdPacket(id));
        System.out.println("Client id: " + SchematicAndQuillHandler.getCurrentStructureId());
        PlaceStructurePacket place = new PlaceStructurePacket(new BlockPos(10, 64, 10), id, rotation, mirror);
        network.sendToServer(player, place);
        network.sendToServer(player, place);

        Map<Block, String> names = Map.of(STONE, "stone", TORCH, "torch", CHEST, "chest", SHAFT, "shaft");
        level.getBlocks().forEach((pos, state) -> {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            System.out.println(pos + " " + names.get(state.getBlock())
                    + (blockEntity == null ? "" : " data=" + blockEntity.getLoadedData())
                    + (blockEntity instanceof KineticBlockEntity kinetic ? " attached=" + kinetic.isKineticsAttached() : ""));
        });
        player.getMessages().forEach(message -> System.out.println("Message: " + message.getString()));
    }
}
