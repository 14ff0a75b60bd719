// Stand-in.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.*;

public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {
	private final Entity entity;
	private final float amount;

	public LivingIncomingDamageEvent(Entity entity, float amount) {
		this.entity = entity;
		this.amount = amount;
	}

	public Entity getEntity() {
		return entity;
	}

	public float getAmount() {
		return amount;
	}
}
