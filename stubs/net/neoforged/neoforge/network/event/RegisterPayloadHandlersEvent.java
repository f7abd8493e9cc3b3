// Stand-in for NeoForge's RegisterPayloadHandlersEvent: posted on the mod bus.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    private final PayloadRegistrar registrar;

    public RegisterPayloadHandlersEvent(PayloadRegistrar registrar) {
        this.registrar = registrar;
    }

    /**
     * Ignores version, which NeoForge gives the registrar.
     */
    public PayloadRegistrar registrar(String version) {
        return registrar;
    }
}
