// Stand-in for the game's InventoryScreen: the survival inventory.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryScreen extends EffectRenderingInventoryScreen {
	private final Player player;

	public InventoryScreen(Player player) {
		super(Component.literal("Inventory"));
		this.player = player;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// Unlike the game, this stub draws no player model and no armour or crafting slots.
		List<ItemStack> items = List.of(player.getInventory().items);
		renderSlots(guiGraphics, items.subList(9, 36), leftPos + 8, topPos + 84);
		renderSlots(guiGraphics, items.subList(0, 9), leftPos + 8, topPos + 142);
	}
}
