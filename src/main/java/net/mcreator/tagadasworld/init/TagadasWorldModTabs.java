/*
 * Registers one creative tab that lists the mod's five items, titled by a translation key, with
 * the OEUF item as its icon.
 */
package net.mcreator.tagadasworld.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TagadasWorldModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tagadas_world");
	/**
	 * The icon and the item list are suppliers, so the deferred items are only looked up when the
	 * tab is built or shown, after registration. Items appear in the order they are accepted.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAGADAS = REGISTRY.register("tagadas", () -> CreativeModeTab.builder().title(Component.translatable("item_group.tagadas_world.tagadas")).icon(() -> new ItemStack(TagadasWorldModItems.OEUF.get())).displayItems((parameters, tabData) -> {
		tabData.accept(TagadasWorldModItems.OEUF.get());
		tabData.accept(TagadasWorldModItems.TAGADA_SPAWN_EGG.get());
		tabData.accept(TagadasWorldModItems.EPEEMAGIQUE.get());
		tabData.accept(TagadasWorldModItems.CRISTEAU.get());
		tabData.accept(TagadasWorldModItems.TEST_LIVRE.get());
	}).build());
}
