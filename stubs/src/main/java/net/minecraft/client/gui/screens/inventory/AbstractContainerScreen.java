// Stand-in for the game's AbstractContainerScreen: a centred panel; the render events go around its widgets.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractContainerScreen extends Screen {
	protected int imageWidth = 176, imageHeight = 166;
	protected int leftPos, topPos;

	protected AbstractContainerScreen(Component title) {
		super(title);
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public int getGuiLeft() {
		return leftPos;
	}

	public int getGuiTop() {
		return topPos;
	}

	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		// This grey panel fill exists only in the stub, while the game leaves drawing the panel to
		// renderBg.
		guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
		renderBg(guiGraphics, partialTick, mouseX, mouseY);
		NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(this));
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this));
	}

	// Nine slots of 18 pixels a row.
	protected void renderSlots(GuiGraphics guiGraphics, List<ItemStack> items, int x, int y) {
		for (int i = 0; i < items.size(); i++)
			if (!items.get(i).isEmpty())
				guiGraphics.renderItem(items.get(i), x + i % 9 * 18, y + i / 9 * 18);
	}
}
