/*
 * Keeps five per-entity numbers (three saved coordinates, a frozen value and a damage amount) in a
 * serializable NeoForge data attachment and mirrors them to the owning client. The server-side
 * holder persists through NBT. Whenever code changes a value it calls syncPlayerVariables, which
 * sends the whole holder as a sync payload that the client copies into its own attachment. Login,
 * respawn and dimension-change events resend the state, and the clone event carries it over to the
 * new player entity, so the client copy and the stored copy stay aligned across those transitions.
 */
package net.mcreator.ping.network;

import java.util.function.Supplier;

import net.mcreator.ping.PingMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class PingModVariables {
	/**
	 * Entries register under the "ping" namespace, which also prefixes the sync payload id below.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "ping");
	/**
	 * serializable(...) makes the attachment save and load with its holder through serializeNBT
	 * and deserializeNBT; the first getData on an entity creates a fresh holder with every field
	 * at 0.0.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
			() -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the codec and the client handler during common setup, so the payload type is
		// known before any login can trigger a sync.
		PingMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	@EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Runs when a player entity is replaced, such as after death or leaving the End. Every
		 * field is copied into a new holder whether or not the player died, so saved coordinates,
		 * Frozen and Damage survive respawn.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
			PlayerVariables clone = new PlayerVariables();
			clone.Saved_Player_X = original.Saved_Player_X;
			clone.Saved_Player_Y = original.Saved_Player_Y;
			clone.Saved_Player_Z = original.Saved_Player_Z;
			clone.Frozen = original.Frozen;
			clone.Damage = original.Damage;
			if (!event.isWasDeath()) {
			}
			event.getEntity().setData(PLAYER_VARIABLES, clone);
		}
	}

	/**
	 * Values are doubles even where used as flags; TeleportrandomlyProcedure treats Frozen 0 as
	 * unfrozen and 1 as frozen.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		public double Saved_Player_X = 0.0;
		public double Saved_Player_Y = 0.0;
		public double Saved_Player_Z = 0.0;
		public double Frozen = 0.0;
		public double Damage = 0.0;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("Saved_Player_X", Saved_Player_X);
			nbt.putDouble("Saved_Player_Y", Saved_Player_Y);
			nbt.putDouble("Saved_Player_Z", Saved_Player_Z);
			nbt.putDouble("Frozen", Frozen);
			nbt.putDouble("Damage", Damage);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// getDouble yields 0.0 for a missing key, so partial tags load with zeros instead of
			// failing.
			Saved_Player_X = nbt.getDouble("Saved_Player_X");
			Saved_Player_Y = nbt.getDouble("Saved_Player_Y");
			Saved_Player_Z = nbt.getDouble("Saved_Player_Z");
			Frozen = nbt.getDouble("Frozen");
			Damage = nbt.getDouble("Damage");
		}

		/**
		 * Only server players receive packets; on a client player or a non-player entity this does
		 * nothing, so callers may sync unconditionally.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final CustomPacketPayload.Type<PlayerVariablesSyncMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ping", "player_variables_sync"));
		/**
		 * Encodes the holder as one NBT compound; decoding builds a fresh holder and fills it from
		 * that compound, so both directions rely on the same five keys.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data.serializeNBT(buffer.registryAccess())), (RegistryFriendlyByteBuf buffer) -> {
			PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
			message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
			return message;
		});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Payloads arriving in the serverbound direction are ignored; only server-to-client
			// copies are applied.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// Work is queued onto the client main thread. The round trip through serializeNBT
				// copies the values into the local player's existing attachment instead of
				// replacing it, and any exception disconnects with its message.
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess()))).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
