package net.mcreator.tagadasworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class EpeemagiqueItem extends SwordItem {
	public EpeemagiqueItem() {
		// 3 damage on top of the diamond tier's bonus; -2.4 leaves 1.6 attacks per second.
		super(Tiers.DIAMOND, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F)));
	}
}
