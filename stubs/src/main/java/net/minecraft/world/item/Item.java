// Stand-in for the game's Item: its properties, its name from the registry, and what using it does.
package net.minecraft.world.item;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * use eats at once and prints the result, whereas in the game use only starts eating and the food
 * is consumed after the use duration.
 */
public class Item implements ItemLike {
	public final Properties properties;

	public Item(Item.Properties properties) {
		this.properties = properties;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return properties.food == null ? 0 : 32;
	}

	public String getDescriptionId() {
		ResourceLocation id = Registry.of(Registries.ITEM).getKey(this);
		return "item." + id.namespace() + "." + id.path();
	}

	public Component getDescription() {
		return Component.translatable(getDescriptionId());
	}

	// The server side of the use key: food is eaten, anything else does nothing here.
	public void use(ServerLevel level, Player player, ItemStack stack) {
		FoodProperties food = properties.food;
		if (food == null) {
			System.out.println("Nothing happens");
			return;
		}
		String name = stack.getHoverName().getString();
		if (!Minecraft.getInstance().gameMode.hasInfiniteItems())
			stack.shrink(1);
		System.out.printf("%s ate %s in %d ticks: nutrition %d, saturation %.1f%n", player.getName().getString(), name, getUseDuration(stack, player), food.nutrition(), food.saturation());
	}

	public static class Properties {
		public int maxStackSize = 64;
		public int maxDamage;
		public Rarity rarity = Rarity.COMMON;
		public FoodProperties food;
		public ResourceKey<JukeboxSong> jukeboxSong;
		public ItemAttributeModifiers attributes;

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			return stacksTo(1);
		}

		public Properties rarity(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		public Properties food(FoodProperties food) {
			this.food = food;
			return this;
		}

		public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
			this.jukeboxSong = song;
			return this;
		}

		public Properties attributes(ItemAttributeModifiers attributes) {
			this.attributes = attributes;
			return this;
		}
	}
}
