/*
 * JUnit tests that load the mod once, then check its behaviour through posted events, level ticks,
 * hits and direct procedure calls. Helpers build a player in its own level with a chosen Frozen
 * value, or one whose five variables are 1 to 5. values() lists the variables as X, Y, Z, Frozen,
 * Damage, so each test can compare them with one array assertion.
 */
package net.mcreator.ping;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import net.mcreator.ping.network.PingModVariables;
import net.mcreator.ping.network.PingModVariables.PlayerVariables;
import net.mcreator.ping.procedures.GetslotProcedure;
import net.mcreator.ping.procedures.HolddamageProcedure;
import net.mcreator.ping.procedures.MobsrubberbandProcedure;
import net.mcreator.ping.procedures.TeleportrandomlyProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PingModTest {
	/**
	 * Runs once per class; the handlers go onto the static game bus and stay there for every test.
	 */
	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load(PingMod.class, PingModVariables.class, PingModVariables.EventBusVariableHandlers.class, MobsrubberbandProcedure.class, TeleportrandomlyProcedure.class, HolddamageProcedure.class);
	}

	static PlayerVariables vars(Entity entity) {
		return entity.getData(PingModVariables.PLAYER_VARIABLES);
	}

	static double[] values(Entity entity) {
		PlayerVariables vars = vars(entity);
		return new double[]{vars.Saved_Player_X, vars.Saved_Player_Y, vars.Saved_Player_Z, vars.Frozen, vars.Damage};
	}

	static ServerPlayer player(double frozen) {
		ServerPlayer player = new ServerPlayer(new Level());
		player.level().addFreshEntity(player);
		vars(player).Frozen = frozen;
		return player;
	}

	/**
	 * Every variable gets a distinct value, so a swapped or dropped field fails the comparison.
	 */
	static ServerPlayer playerWithVariables() {
		ServerPlayer player = player(4);
		PlayerVariables vars = vars(player);
		vars.Saved_Player_X = 1;
		vars.Saved_Player_Y = 2;
		vars.Saved_Player_Z = 3;
		vars.Damage = 5;
		return player;
	}

	@Test
	void variablesSyncToTheClientOnLoginAndDimensionChangeAndAreClonedAndSyncedOnRespawn() {
		ServerPlayer loggedIn = playerWithVariables(), changedDimension = playerWithVariables(), respawned = player(0);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(loggedIn));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(changedDimension));
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, playerWithVariables(), true));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		for (Entity client : new Entity[]{loggedIn.client, changedDimension.client, respawned.client})
			assertArrayEquals(new double[]{1, 2, 3, 4, 5}, values(client));
	}

	@Test
	void serverboundSyncLeavesTheVariablesAlone() {
		ServerPlayer player = playerWithVariables();
		// The message is handled as serverbound, so the client entity's variables must stay at
		// their zero defaults.
		PingModVariables.PlayerVariablesSyncMessage.handleData(new PingModVariables.PlayerVariablesSyncMessage(vars(player)), new IPayloadContext(PacketFlow.SERVERBOUND, player.client));
		assertArrayEquals(new double[5], values(player.client));
	}

	@Test
	void walkingMobIsSnappedBackToItsSavedPlace() {
		Level level = new Level();
		Entity mob = new Entity(level);
		mob.teleportTo(10, 64, 0);
		level.addFreshEntity(mob);
		double x;
		int tick = 0;
		do {
			x = mob.getX();
			mob.setDeltaMovement(new Vec3(1, 0, 0));
			level.tick();
		} while (++tick < 40000 && (values(mob)[0] == 0 || mob.getX() == x + 1));
		double[] saved = values(mob);
		// Level.tick adds motion after the Pre event, so a mob put back at its saved place during
		// that event ends one motion step past the saved X.
		assertArrayEquals(new double[]{saved[0] + mob.getDeltaMovement().x(), saved[1], saved[2]}, new double[]{mob.getX(), mob.getY(), mob.getZ()});
	}

	@Test
	void walkingPlayerFreezesWhereItStands() {
		ServerPlayer player = player(0);
		for (int tick = 0; tick < 400000 && vars(player).Frozen == 0; tick++) {
			player.setDeltaMovement(new Vec3(0.5, 0, 0.5));
			player.level().tick();
		}
		// Expects the saved place to equal where the player stood when it froze, with no Damage
		// held.
		assertArrayEquals(new double[]{player.getX(), player.getY(), player.getZ(), 1, 0}, values(player));
	}

	@Test
	void frozenPlayerIsHeldInPlaceUntilTheFreezeEndsWithTheHeldDamage() {
		ServerPlayer player = player(1);
		PlayerVariables vars = vars(player);
		vars.Damage = 4;
		for (int tick = 0; tick < 2000 && vars.Frozen == 1; tick++) {
			// Lifting the player 3 above the saved place and pushing it upward checks that the
			// hold brings it back.
			player.teleportTo(vars.Saved_Player_X, vars.Saved_Player_Y + 3, vars.Saved_Player_Z);
			player.setDeltaMovement(new Vec3(0, 0.5, 0));
			player.level().tick();
			if (vars.Frozen == 1)
				assertArrayEquals(new double[]{player.getX(), player.getY(), player.getZ(), 4, 0, -90}, new double[]{vars.Saved_Player_X, vars.Saved_Player_Y, vars.Saved_Player_Z, vars.Damage, player.getDeltaMovement().y(), player.getYRot()});
		}
		// Once the freeze ends, the held 4 points are dealt: 20 - 4 gives health 16, and Damage
		// resets to 0.
		assertArrayEquals(new double[]{0, 0, 16}, new double[]{vars.Frozen, vars.Damage, player.getHealth()});
	}

	@Test
	void damageIsHeldWhileFrozenAndDealtOtherwise() {
		ServerPlayer frozen = player(1), unfrozen = player(0);
		DamageSource source = new DamageSource(frozen.level().holderOrThrow(DamageTypes.GENERIC));
		frozen.hurt(source, 3);
		unfrozen.hurt(source, 3);
		// The frozen player keeps health 20 with 3 held; the unfrozen one drops to 20 - 3 = 17
		// with nothing held.
		assertArrayEquals(new double[]{20, 3, 17, 0}, new double[]{frozen.getHealth(), vars(frozen).Damage, unfrozen.getHealth(), vars(unfrozen).Damage});
	}

	@Test
	void getslotPassesOverAFullStackForTheLastEmptySlotThenStacksThere() {
		ServerPlayer player = player(0);
		Block block = new Block();
		player.level().setBlock(new BlockPos(2, 0, 0), block.defaultBlockState());
		player.inventory[3] = new ItemStack(block);
		player.inventory[3].setCount(64);
		GetslotProcedure.execute(player.level(), 2, 0, 0);
		GetslotProcedure.execute(player.level(), 2, 0, 0);
		// Slot 3 stays full at 64, and both blocks end up together in slot 31 as a stack of 2.
		assertArrayEquals(new int[]{64, 2}, new int[]{player.inventory[3].getCount(), player.inventory[31].getCount()});
	}
}
