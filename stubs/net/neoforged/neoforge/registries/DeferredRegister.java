// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private boolean registered;

	public static <T> DeferredRegister<T> create(ResourceLocation registry, String namespace) {
		return new DeferredRegister<>();
	}

	public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
		// Creates the entry now; NeoForge builds it during registration.
		I entry = factory.get();
		return () -> {
			if (!registered)
				throw new IllegalStateException(name);
			return entry;
		};
	}

	public void register(IEventBus modBus) {
		registered = true;
	}
}
