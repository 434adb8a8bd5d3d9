package net.mcreator.tagadasworld.item;

import net.minecraft.world.item.Item;

public class TestLivreItem extends Item {
	public TestLivreItem() {
		// The book itself does nothing on use: TestLivreBookClientEvents opens its screen.
		super(new Item.Properties().stacksTo(1));
	}
}
