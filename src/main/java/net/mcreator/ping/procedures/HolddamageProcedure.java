/*
 * Holds back damage from entities whose Frozen variable is exactly 1: the amount is added to their
 * Damage variable, syncPlayerVariables is called, and the incoming damage event is cancelled so no
 * health is lost.
 */
package net.mcreator.ping.procedures;

import javax.annotation.Nullable;

import net.mcreator.ping.network.PingModVariables;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber
public class HolddamageProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingIncomingDamageEvent event) {
		execute(event, event.getEntity(), event.getAmount());
	}

	/**
	 * Without an event the amount is still added to Damage, but nothing is cancelled.
	 */
	public static void execute(Entity entity, double amount) {
		execute(null, entity, amount);
	}

	private static void execute(@Nullable Event event, Entity entity, double amount) {
		if (entity == null)
			return;
		// Any other value, such as 0 or 4, lets the damage through.
		if (entity.getData(PingModVariables.PLAYER_VARIABLES).Frozen == 1) {
			{
				PingModVariables.PlayerVariables _vars = entity.getData(PingModVariables.PLAYER_VARIABLES);
				_vars.Damage = entity.getData(PingModVariables.PLAYER_VARIABLES).Damage + amount;
				_vars.syncPlayerVariables(entity);
			}
			if (event instanceof ICancellableEvent _cancellable) {
				_cancellable.setCanceled(true);
			}
		}
	}
}
