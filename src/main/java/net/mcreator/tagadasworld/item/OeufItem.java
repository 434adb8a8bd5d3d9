/*
 * Defines an edible item that restores five nutrition and can also be played in a jukebox.
 */
package net.mcreator.tagadasworld.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class OeufItem extends Item {
	public OeufItem() {
		super(new Item.Properties().food(new FoodProperties.Builder().nutrition(5).saturationModifier(5f).build()).jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.fromNamespaceAndPath("tagadas_world", "oeuf"))));
	}

	/**
	 * Use time is counted in ticks, so eating lasts 50 ticks, about 2.5 seconds at 20 ticks per
	 * second.
	 */
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 50;
	}
}
