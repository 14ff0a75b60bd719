// Stand-in.
package net.neoforged.neoforge.network;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<ServerPlayer, CustomPacketPayload>> RECEIVERS = new HashMap<>();

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		// Delivered immediately here, not sent over the network.
		RECEIVERS.get(payload.type()).accept(player, payload);
	}
}
