/*
 * Drives the mod through a scripted run and prints the results. A player with Frozen set to 1 and
 * a mob share one level, and the player logs in and takes a 3-point hit. Then 50000 ticks push the
 * player along X and the mob along Z while counting backward steps and rises of Frozen. Last, the
 * player is cloned through a death respawn, and GetslotProcedure runs twice on a block beside it.
 */
package net.mcreator.ping.example;

import net.mcreator.ping.PingMod;
import net.mcreator.ping.network.PingModVariables;
import net.mcreator.ping.procedures.GetslotProcedure;
import net.mcreator.ping.procedures.HolddamageProcedure;
import net.mcreator.ping.procedures.MobsrubberbandProcedure;
import net.mcreator.ping.procedures.TeleportrandomlyProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PingExample {
	public static void main(String[] args) throws Exception {
		// Must run before any event is posted, since it builds the mod and registers the handlers
		// of these classes.
		ModLoader.load(PingMod.class, PingModVariables.class, PingModVariables.EventBusVariableHandlers.class, MobsrubberbandProcedure.class, TeleportrandomlyProcedure.class, HolddamageProcedure.class);
		Level level = new Level();
		ServerPlayer player = new ServerPlayer(level);
		Entity mob = new Entity(level);
		level.addFreshEntity(player);
		level.addFreshEntity(mob);
		// getData returns the object kept on the player, so this write changes the player's live
		// state.
		PingModVariables.PlayerVariables vars = player.getData(PingModVariables.PLAYER_VARIABLES);
		vars.Frozen = 1;
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		// With Frozen at 1, HolddamageProcedure cancels this hit and adds 3 to Damage, leaving
		// health at 20.
		player.hurt(new DamageSource(level.holderOrThrow(DamageTypes.GENERIC)), 3);
		print("Logged in frozen, hit for 3: health " + player.getHealth(), player);
		int playerSnaps = 0, mobSnaps = 0, freezes = 0;
		for (int tick = 0; tick < 50000; tick++) {
			double playerX = player.getX(), mobZ = mob.getZ(), frozen = vars.Frozen;
			player.setDeltaMovement(new Vec3(0.25, 0, 0));
			mob.setDeltaMovement(new Vec3(0, 0, 0.25));
			level.tick();
			freezes += frozen < vars.Frozen ? 1 : 0;
			// Each tick pushes X by 0.25, so any drop in X means the player was moved back.
			playerSnaps += player.getX() < playerX ? 1 : 0;
			mobSnaps += mob.getZ() < mobZ ? 1 : 0;
		}
		print("50000 ticks: player snapped back " + playerSnaps + " times, froze again " + freezes + " times, health " + player.getHealth() + "; mob snapped back " + mobSnaps + " times", player);
		ServerPlayer respawned = new ServerPlayer(level);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		print("Respawned", respawned);
		Block block = new Block();
		// containing floors each coordinate, so for example an x of 7.9 gives block 7.
		level.setBlock(BlockPos.containing(player.getX(), 0, 1), block.defaultBlockState());
		GetslotProcedure.execute(level, player.getX(), 0, 1);
		GetslotProcedure.execute(level, player.getX(), 0, 1);
		for (int slot = 0; slot < 41; slot++)
			if (player.inventory[slot].getCount() > 0)
				System.out.println("Given the block twice: slot " + slot + " holds " + player.inventory[slot].getCount());
	}

	static void print(String what, ServerPlayer player) {
		System.out.println(what + "\n  server " + player.getData(PingModVariables.PLAYER_VARIABLES).serializeNBT(player.registryAccess()) + "\n  client " + player.client.getData(PingModVariables.PLAYER_VARIABLES).serializeNBT(player.registryAccess()));
	}
}
