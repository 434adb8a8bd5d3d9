/*
 * Registers the tagada entity type in a deferred entity-type registry and supplies its default mob
 * attributes on the mod bus. TAGADA can only be resolved with get once REGISTRY has been attached
 * to the mod bus and the registry has been filled; registerAttributes depends on that.
 */
package net.mcreator.tagadasworld.init;

import net.mcreator.tagadasworld.entity.TagadaEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class TagadasWorldModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "tagadas_world");
	/**
	 * A CREATURE-category type with a 0.6 by 1.8 block hitbox, the same size as a player.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<TagadaEntity>> TAGADA = REGISTRY.register("tagada", () -> EntityType.Builder.<TagadaEntity>of(TagadaEntity::new, MobCategory.CREATURE).sized(0.6f, 1.8f).build("tagada"));

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// A mob type without attributes cannot be created.
		event.put(TAGADA.get(), Mob.createMobAttributes().build());
	}
}
