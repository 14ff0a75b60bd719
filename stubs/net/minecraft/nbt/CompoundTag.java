// Stand-in.
package net.minecraft.nbt;

import java.util.TreeMap;

/**
 * Stores only doubles here; Minecraft's CompoundTag holds any tag type.
 */
public class CompoundTag extends TreeMap<String, Double> {
	public void putDouble(String key, double value) {
		put(key, value);
	}

	public double getDouble(String key) {
		return getOrDefault(key, 0.0);
	}
}
