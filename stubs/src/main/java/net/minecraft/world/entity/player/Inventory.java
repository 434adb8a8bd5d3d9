// Stand-in for the game's Inventory: 36 slots, slot 0-8 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final ItemStack[] items = new ItemStack[36];
	public int selected;

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getSelected() {
		return items[selected];
	}

	// Fills stacks of the same item first, then empty slots; false while any of the stack is left.
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
				ItemStack slot = items[i];
				if (pass == 0 && !slot.isEmpty() && slot.getItem() == stack.getItem()) {
					int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
					slot.grow(moved);
					stack.shrink(moved);
				} else if (pass == 1 && slot.isEmpty()) {
					int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
					items[i] = new ItemStack(stack.getItem(), moved);
					stack.shrink(moved);
				}
			}
		}
		return stack.isEmpty();
	}
}
