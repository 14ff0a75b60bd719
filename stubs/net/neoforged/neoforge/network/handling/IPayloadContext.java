// Stand-in.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public record IPayloadContext(PacketFlow flow, Player player) {
	public IPayloadContext connection() {
		return this;
	}

	public void disconnect(Component reason) {
		System.err.println(reason);
	}

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		// Runs at once; NeoForge queues it for later.
		return CompletableFuture.runAsync(work, Runnable::run);
	}
}
