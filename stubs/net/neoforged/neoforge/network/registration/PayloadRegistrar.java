// Stand-in.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> void playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		PacketDistributor.RECEIVERS.put(type, (player, payload) -> {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(player.registryAccess());
			codec.encode().accept(buffer, (T) payload);
			// Always handled as clientbound on player.client; NeoForge also handles serverbound.
			handler.handle(codec.decode().apply(buffer), new IPayloadContext(PacketFlow.CLIENTBOUND, player.client));
		});
	}
}
