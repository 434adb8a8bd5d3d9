/*
 * Registers two sound events in a deferred register, each with an id equal to its registry name in
 * the tagadas_world namespace.
 */
package net.mcreator.tagadasworld.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TagadasWorldModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "tagadas_world");
	/**
	 * A variable-range event has an audible distance that grows with playback volume instead of a
	 * fixed range.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> GALXAY = REGISTRY.register("galxay", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("tagadas_world", "galxay")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PORTAL_RADIO = REGISTRY.register("portal_radio", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("tagadas_world", "portal_radio")));
}
