/*
 * Defines an item that stacks to at most five and has epic rarity.
 */
package net.mcreator.tagadasworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CristeauItem extends Item {
	public CristeauItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.EPIC));
	}
}
