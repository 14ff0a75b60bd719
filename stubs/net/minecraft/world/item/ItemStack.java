// Stand-in.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Blocks.AIR.asItem(), 0);
	private final Item item;
	private int count;

	private ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public ItemStack(Block block) {
		this(block.asItem(), 1);
	}

	public ItemStack copy() {
		return new ItemStack(item, count);
	}

	public Item getItem() {
		return count > 0 ? item : Blocks.AIR.asItem();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMaxStackSize() {
		// Always 64 here; Minecraft takes it from the item.
		return 64;
	}
}
