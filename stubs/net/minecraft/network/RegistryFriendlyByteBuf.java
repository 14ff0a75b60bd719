// Stand-in.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class RegistryFriendlyByteBuf extends ArrayDeque<CompoundTag> {
	private final HolderLookup.Provider registryAccess;

	public RegistryFriendlyByteBuf(HolderLookup.Provider registryAccess) {
		this.registryAccess = registryAccess;
	}

	public HolderLookup.Provider registryAccess() {
		return registryAccess;
	}

	public void writeNbt(CompoundTag tag) {
		add(tag);
	}

	/**
	 * Same object returned; Minecraft decodes a new copy.
	 */
	public CompoundTag readNbt() {
		return remove();
	}
}
