// Stand-in for the game's AttributeSupplier; DEFAULTS holds what EntityAttributeCreationEvent collected.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class AttributeSupplier {
	public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> DEFAULTS = new HashMap<>();

	public static class Builder {
		public AttributeSupplier build() {
			return new AttributeSupplier();
		}
	}
}
