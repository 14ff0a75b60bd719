/*
 * Produces rubber-banding for every entity on each tick before it updates. With chance 1 in 151
 * the entity's current position is saved into its attachment. With chance 1 in 1501 it is
 * teleported back to the saved position, and half of those times its motion is cleared. Server
 * players are also moved through their connection so the client follows.
 */
package net.mcreator.ping.procedures;

import javax.annotation.Nullable;

import net.mcreator.ping.network.PingModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber
public class MobsrubberbandProcedure {
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Mth.nextInt includes both bounds and is redrawn on each pass. The body runs only when
		// the draw is 1, and a second pass would need a value above 1, so it runs at most once,
		// with chance 1/151.
		for (int index0 = 0; index0 < Mth.nextInt(RandomSource.create(), -149, 1); index0++) {
			{
				PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
				_vars.Saved_Player_X = entity.getX();
				_vars.syncPlayerVariables(entity);
			}
			{
				PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
				_vars.Saved_Player_Y = entity.getY();
				_vars.syncPlayerVariables(entity);
			}
			{
				PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
				_vars.Saved_Player_Z = entity.getZ();
				_vars.syncPlayerVariables(entity);
			}
		}
		for (int index1 = 0; index1 < Mth.nextInt(RandomSource.create(), -1499, 1); index1++) {
			{
				Entity _ent = entity;
				// Until a save has happened, the saved coordinates are the 0,0,0 of a fresh
				// holder.
				_ent.teleportTo((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z));
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.connection.teleport((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y),
							(entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z), _ent.getYRot(), _ent.getXRot());
			}
			// Draws 0 or 1, so velocity is zeroed with chance one half.
			for (int index2 = 0; index2 < Mth.nextInt(RandomSource.create(), 0, 1); index2++) {
				entity.setDeltaMovement(Vec3.ZERO);
			}
		}
	}
}
