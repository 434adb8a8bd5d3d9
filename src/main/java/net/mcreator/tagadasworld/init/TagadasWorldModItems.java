/*
 * Declares the mod's five items in a deferred register under the tagadas_world namespace. Each
 * supplier runs only when the register fires, and the DeferredItem handles resolve afterwards
 * through get().
 */
package net.mcreator.tagadasworld.init;

import net.mcreator.tagadasworld.item.CristeauItem;
import net.mcreator.tagadasworld.item.EpeemagiqueItem;
import net.mcreator.tagadasworld.item.OeufItem;
import net.mcreator.tagadasworld.item.TestLivreItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TagadasWorldModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("tagadas_world");
	public static final DeferredItem<Item> OEUF = REGISTRY.register("oeuf", OeufItem::new);
	/**
	 * The spawn egg takes the TAGADA holder rather than its value, so the entity type does not
	 * need to exist yet. The two ints are the egg's primary and secondary colours.
	 */
	public static final DeferredItem<Item> TAGADA_SPAWN_EGG = REGISTRY.register("tagada_spawn_egg", () -> new DeferredSpawnEggItem(TagadasWorldModEntities.TAGADA, -10053121, -16777216, new Item.Properties()));
	public static final DeferredItem<Item> EPEEMAGIQUE = REGISTRY.register("epeemagique", EpeemagiqueItem::new);
	public static final DeferredItem<Item> CRISTEAU = REGISTRY.register("cristeau", CristeauItem::new);
	public static final DeferredItem<Item> TEST_LIVRE = REGISTRY.register("test_livre", TestLivreItem::new);
}
