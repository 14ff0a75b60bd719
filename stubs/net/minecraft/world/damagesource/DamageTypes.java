// Stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	public static final ResourceLocation GENERIC = ResourceLocation.fromNamespaceAndPath("minecraft", "generic");
}
