// Stand-in.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class Player extends Entity {
	public final ItemStack[] inventory = new ItemStack[41];
	private final IItemHandlerModifiable items = new IItemHandlerModifiable() {
		public ItemStack getStackInSlot(int slot) {
			return inventory[slot];
		}

		public void setStackInSlot(int slot, ItemStack stack) {
			inventory[slot] = stack;
		}
	};
	private float health = 20;

	public Player(Level level) {
		super(level);
		Arrays.fill(inventory, ItemStack.EMPTY);
		eyeHeight = 1.62F;
	}

	public float getHealth() {
		return health;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, amount)).isCanceled())
			return false;
		// The full amount comes off health, with no armor, death or cooldown, unlike Minecraft.
		health -= amount;
		return true;
	}

	@Override
	public <T> T getCapability(Class<T> capability, Object context) {
		return capability == Capabilities.ItemHandler.ENTITY ? capability.cast(items) : null;
	}
}
