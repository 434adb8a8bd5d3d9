// Stand-in for the game's ItemEntity: a stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Its type here is null, where the game's has the item entity type.
 */
public class ItemEntity extends Entity {
	private final ItemStack item;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(null, level);
		this.item = item;
		moveTo(x, y, z);
	}

	public ItemStack getItem() {
		return item;
	}

	@Override
	public Component getName() {
		return Component.literal("Item " + item.getHoverName().getString() + " x" + item.getCount());
	}
}
