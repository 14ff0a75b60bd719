/*
 * Wires the mod into the mod event bus. The constructor hooks payload registration and registers
 * the attachment types, and addNetworkMessage queues payloads that are registered once
 * RegisterPayloadHandlersEvent fires.
 */
package net.mcreator.ping;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mcreator.ping.network.PingModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("ping")
public class PingMod {
	/**
	 * Static, so payloads queued from any class before the event are kept.
	 */
	private static final List<Consumer<PayloadRegistrar>> MESSAGES = new ArrayList<>();

	public PingMod(IEventBus modEventBus) {
		modEventBus.addListener(this::registerNetworking);
		PingModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		MESSAGES.add(registrar -> registrar.playBidirectional(id, reader, handler));
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("ping");
		// Replays each queued payload against the registrar; entries added after this runs are not
		// registered by this call.
		MESSAGES.forEach(message -> message.accept(registrar));
	}
}
