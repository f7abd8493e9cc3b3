// Stand-in for NeoForge's PayloadRegistrar and its network: a payload is written with its codec,
// read back and handed to its handler, whose work runs at once.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sending encodes a payload with its registered codec, decodes it and calls its handler at once on
 * the same thread, unlike NeoForge, where it crosses the network.
 */
public class PayloadRegistrar {
    private final Map<CustomPacketPayload.Type<?>, Registration<?>> registrations = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        registrations.put(type, new Registration<>(true, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        registrations.put(type, new Registration<>(false, codec, handler));
        return this;
    }

    public void sendToServer(Player sender, CustomPacketPayload payload) {
        send(true, sender, payload);
    }

    public void sendToPlayer(Player receiver, CustomPacketPayload payload) {
        send(false, receiver, payload);
    }

    private void send(boolean toServer, Player player, CustomPacketPayload payload) {
        Registration<?> registration = registrations.get(payload.type());
        if (registration == null || registration.toServer != toServer) {
            throw new IllegalStateException(payload.type().id() + " is not registered in this direction");
        }
        registration.receive(payload, player);
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable task) {
            // Runs at once; NeoForge queues it for the main thread.
            task.run();
        }
    }

    private record Registration<T extends CustomPacketPayload>(
            boolean toServer, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {

        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, Player player) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), new Context(player));
        }
    }
}
