/*
 * Drives random lag effects for each player after its tick, but only when a player lies within the
 * search box around the position. Each tick it may save the position, may snap back to it, and may
 * turn the view toward a random point near head height. A freeze state in the attachment adds a
 * longer effect. It starts at random with the current position saved, pins the player there with
 * motion cleared on every tick while Frozen is 1, and ends at random by applying the stored Damage
 * and resetting it. Every change is synced to the client.
 */
package net.mcreator.ping.procedures;

import javax.annotation.Nullable;

import net.mcreator.ping.network.PingModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class TeleportrandomlyProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// The player's own position is passed as x, y, z, so the box test and the lookAt targets
		// are centred on it.
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The zero-size box moved to the position and inflated by 4999.5 spans 9999 blocks on each
		// axis.
		if (!world.getEntitiesOfClass(Player.class, new AABB(Vec3.ZERO, Vec3.ZERO).move(new Vec3(x, y, z)).inflate(9999 / 2d), e -> true).isEmpty()) {
			// Like the other loops bounded by Mth.nextInt with upper bound 1, this runs at most
			// once; here the position is saved with chance 1/251.
			for (int index0 = 0; index0 < Mth.nextInt(RandomSource.create(), -249, 1); index0++) {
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
			// Snaps back to the saved position with chance 1/6001, clearing motion half of those
			// times.
			for (int index1 = 0; index1 < Mth.nextInt(RandomSource.create(), -5999, 1); index1++) {
				{
					Entity _ent = entity;
					_ent.teleportTo((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z));
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.connection.teleport((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y),
								(entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z), _ent.getYRot(), _ent.getXRot());
				}
				for (int index2 = 0; index2 < Mth.nextInt(RandomSource.create(), 0, 1); index2++) {
					entity.setDeltaMovement(Vec3.ZERO);
				}
			}
			// With chance 1/5001 the view turns toward a point 1.5 above the feet, offset by up to
			// one block at random on x and z.
			for (int index3 = 0; index3 < Mth.nextInt(RandomSource.create(), -4999, 1); index3++) {
				for (int index4 = 0; index4 < Mth.nextInt(RandomSource.create(), 0, 1); index4++) {
					entity.setDeltaMovement(Vec3.ZERO);
				}
				entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((x + Mth.nextDouble(RandomSource.create(), -1, 1)), (y + 1.5), (z + Mth.nextDouble(RandomSource.create(), -1, 1))));
			}
			if (entity.getData(PingModVariables.PLAYER_VARIABLES).Frozen == 0) {
				// Starts a freeze with chance 1/25001. Frozen is set before the coordinates are
				// saved, both within the same tick.
				for (int index5 = 0; index5 < Mth.nextInt(RandomSource.create(), -24999, 1); index5++) {
					{
						PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
						// nextInt with equal bounds always returns 1.
						_vars.Frozen = Mth.nextInt(RandomSource.create(), 1, 1);
						_vars.syncPlayerVariables(entity);
					}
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
			} else {
				// Ends a freeze with chance 1/130. The hurt uses the stored Damage as a float and
				// then clears it, so a stored 4.0 requests 4 points of generic damage once.
				for (int index6 = 0; index6 < Mth.nextInt(RandomSource.create(), -128, 1); index6++) {
					{
						PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
						_vars.Frozen = 0;
						_vars.syncPlayerVariables(entity);
					}
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), (float) (entity.getData(PingModVariables.PLAYER_VARIABLES).Damage));
					{
						PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
						_vars.Damage = 0;
						_vars.syncPlayerVariables(entity);
					}
				}
				// Frozen is read again after the possible unfreeze, so the tick that clears it
				// does not pin the player.
				if (entity.getData(PingModVariables.PLAYER_VARIABLES).Frozen == 1) {
					entity.setDeltaMovement(Vec3.ZERO);
					// While pinned, the player faces a point one block toward positive x at head
					// height.
					entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((x + 1), (y + 1.5), z));
					{
						Entity _ent = entity;
						_ent.teleportTo((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z));
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.connection.teleport((entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_X), (entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Y),
									(entity.getData(PingModVariables.PLAYER_VARIABLES).Saved_Player_Z), _ent.getYRot(), _ent.getXRot());
					}
				}
			}
		}
	}
}
