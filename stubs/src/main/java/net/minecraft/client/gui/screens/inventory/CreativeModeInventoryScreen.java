// Stand-in for the game's CreativeModeInventoryScreen: the tabs' icons, then the selected tab or the inventory.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen {
	private final Player player;
	// null while the inventory tab is selected.
	private CreativeModeTab selectedTab;

	public CreativeModeInventoryScreen(Player player) {
		super(Component.literal("Creative"));
		this.player = player;
		this.imageWidth = 195;
		this.imageHeight = 136;
		this.selectedTab = Registry.of(Registries.CREATIVE_MODE_TAB).entries().values().stream().findFirst().orElse(null);
	}

	public boolean isInventoryOpen() {
		return selectedTab == null;
	}

	public void selectTab(CreativeModeTab tab) {
		selectedTab = tab;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		int x = leftPos;
		// This stub puts all tabs in one row above the panel, while the game splits them between
		// the top and bottom edges.
		for (CreativeModeTab tab : Registry.of(Registries.CREATIVE_MODE_TAB).entries().values()) {
			guiGraphics.renderItem(tab.getIconItem(), x + 6, topPos - 24);
			x += 27;
		}
		if (selectedTab == null) {
			renderSlots(guiGraphics, List.of(player.getInventory().items), leftPos + 9, topPos + 54);
			return;
		}
		guiGraphics.drawString(font, selectedTab.getDisplayName(), leftPos + 8, topPos + 6, 0xFF404040, false);
		renderSlots(guiGraphics, selectedTab.getDisplayItems(), leftPos + 9, topPos + 18);
	}
}
