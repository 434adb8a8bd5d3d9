package net.mcreator.tagadasworld;

import net.mcreator.tagadasworld.init.TagadasWorldModEntities;
import net.mcreator.tagadasworld.init.TagadasWorldModItems;
import net.mcreator.tagadasworld.init.TagadasWorldModSounds;
import net.mcreator.tagadasworld.init.TagadasWorldModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("tagadas_world")
public class TagadasWorldMod {
	public TagadasWorldMod(IEventBus modEventBus) {
		// Each register fills its registry when the mod bus posts the RegisterEvent for it.
		TagadasWorldModSounds.REGISTRY.register(modEventBus);
		TagadasWorldModEntities.REGISTRY.register(modEventBus);
		TagadasWorldModItems.REGISTRY.register(modEventBus);
		TagadasWorldModTabs.REGISTRY.register(modEventBus);
	}
}
