/*
 * Gives the nearest player one item of the block at the given position, preferring to top up a
 * matching stack. It scans slots 0 to 31 of that player's item handler and stops at the first
 * stack of the same item that is below its max size, adding one to it. Failing that, it puts a
 * single item into an empty slot. The player is looked up again for every read and write.
 */
package net.mcreator.ping.procedures;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class GetslotProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		boolean found = false;
		double slot_check = 0;
		double air_slot = 0;
		found = false;
		air_slot = -1;
		slot_check = 0;
		// The scan ends after the first matching slot. air_slot keeps the last empty slot seen, so
		// with slots 3 and 10 empty and no match it ends at 10.
		while (!found && slot_check < 32) {
			// A slot matches when its item equals the block's item and its count is under the
			// stack limit, e.g. 63 stone in slot 2 for a stone block.
			if (((findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerInst ? _itemHandlerInst.getStackInSlot((int) (slot_check)).copy() : ItemStack.EMPTY))
					.getItem() == (new ItemStack(world.getBlockState(BlockPos.containing(x, y, z)).getBlock())).getItem() && (findEntityInWorldRange(world, Player.class, x, y, z, 9999)
							.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerInst ? _itemHandlerInst.getStackInSlot((int) (slot_check)).copy() : ItemStack.EMPTY)
									.getCount() < (findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerInst
											? _itemHandlerInst.getStackInSlot((int) (slot_check)).copy()
											: ItemStack.EMPTY)
													.getMaxStackSize()) {
				found = true;
				if (findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
					ItemStack _setstack = (new ItemStack(world.getBlockState(BlockPos.containing(x, y, z)).getBlock())).copy();
					// The new stack takes the slot's old count plus one, so 63 becomes 64.
					_setstack.setCount((findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerInst
							? _itemHandlerInst.getStackInSlot((int) (slot_check)).copy()
							: ItemStack.EMPTY).getCount() + 1);
					_itemHandlerModifiable.setStackInSlot((int) slot_check, _setstack);
				}
			}
			// This check also runs in the matching iteration, but air_slot is only used when
			// nothing matched.
			if ((findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerInst ? _itemHandlerInst.getStackInSlot((int) (slot_check)).copy()
					: ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
				air_slot = slot_check;
			}
			slot_check = slot_check + 1;
		}
		if (!found) {
			// -1 means none of the 32 scanned slots was empty, and then nothing is given.
			if (air_slot != -1) {
				if (findEntityInWorldRange(world, Player.class, x, y, z, 9999).getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
					ItemStack _setstack = (new ItemStack(world.getBlockState(BlockPos.containing(x, y, z)).getBlock())).copy();
					_setstack.setCount(1);
					_itemHandlerModifiable.setStackInSlot((int) air_slot, _setstack);
				}
			}
		}
	}

	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> clazz, double x, double y, double z, double range) {
		// Searches a cube 9999 blocks wide centred on the position and picks the entity with the
		// smallest squared distance; returns null if none is inside.
		return world.getEntitiesOfClass(clazz, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).findFirst()
				.orElse(null);
	}
}
