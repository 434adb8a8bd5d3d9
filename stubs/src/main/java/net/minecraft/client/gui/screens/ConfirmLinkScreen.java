// Stand-in for the game's ConfirmLinkScreen: the URL with Open and Cancel, each answering the callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
	private final BooleanConsumer callback;
	private final String url;

	public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
		// This stub ignores trusted and offers no copy button, while the game's screen warns about
		// untrusted links and has a copy button.
		super(Component.literal("Are you sure you want to open the following website?"));
		this.callback = callback;
		this.url = url;
	}

	@Override
	protected void init() {
		addRenderableWidget(Button.builder(Component.literal("Open"), button -> callback.accept(true)).bounds(width / 2 - 105, height / 6 + 96, 100, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> callback.accept(false)).bounds(width / 2 + 5, height / 6 + 96, 100, 20).build());
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.drawString(font, title, (width - font.width(title)) / 2, 70, 0xFFFFFFFF, true);
		Component link = Component.literal(url);
		guiGraphics.drawString(font, link, (width - font.width(link)) / 2, 90, 0xFFFFFFFF, true);
	}
}
