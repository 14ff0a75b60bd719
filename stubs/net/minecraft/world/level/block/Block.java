// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final Item item = new Item();
	private final BlockState defaultState = new BlockState(this);

	public Item asItem() {
		return item;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}
