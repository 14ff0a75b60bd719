// Stand-in.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.items.IItemHandler;

public class Capabilities {
	public static class ItemHandler {
		public static final Class<IItemHandler> ENTITY = IItemHandler.class;
	}
}
