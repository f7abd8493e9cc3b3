/*
 * Hooks payload setup onto the mod event bus. The constructor only subscribes, and once
 * RegisterPayloadHandlersEvent is posted, registerPayloads registers one packet type for each
 * direction, each with its stream codec and handler.
 */
package com.core.justmoveit;

import com.core.justmoveit.network.PlaceStructurePacket;
import com.core.justmoveit.network.StructureIdPacket;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: registers the packets that carry structures between client and server.
 */
@Mod(JustMoveIt.MODID)
public class JustMoveIt {
    public static final String MODID = "justmoveit";
    public static final Logger LOGGER = LoggerFactory.getLogger(JustMoveIt.class);

    public JustMoveIt(IEventBus modEventBus) {
        // Nothing is registered until the bus posts the event, so a host must post it after
        // constructing the mod.
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload registered through this registrar carries protocol version "1".
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(PlaceStructurePacket.TYPE, PlaceStructurePacket.STREAM_CODEC, PlaceStructurePacket::handle);
        registrar.playToClient(StructureIdPacket.TYPE, StructureIdPacket.STREAM_CODEC, StructureIdPacket::handle);
    }
}
