/*
 * Adds one translatable button to the player inventory screens and keeps its visibility in step
 * with the creative tab being shown. Each screen init stores the current inventory screen in a
 * shared static field and builds the button. The render events refill that field if it is null,
 * and the background pass toggles the button's visibility. Closing the screen empties the button
 * list, so the next init's button lands at index 0.
 */
package net.mcreator.tagadasworld.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tagadasworld.network.TagadasWorldModInventoryButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(Dist.CLIENT)
public class InventoryRenderer {
	/**
	 * Fetched when the class loads; every handler fetches it again if it is null.
	 */
	private static Minecraft mc = Minecraft.getInstance();
	private static EffectRenderingInventoryScreen screen = null;
	/**
	 * Shared by all handlers, and only index 0 is ever read, so the list must be emptied before
	 * the next init adds its button.
	 */
	private final static List<AbstractWidget> buttons = new ArrayList<>();

	@SubscribeEvent
	public static void openScreen(ScreenEvent.Init.Pre event) {
		if (event.getScreen() instanceof EffectRenderingInventoryScreen inventory) {
			if (mc == null) {
				mc = Minecraft.getInstance();
			}
			screen = inventory;

			initButtons(event);
		}
	}

	@SubscribeEvent
	public static void closeScreen(ScreenEvent.Closing event) {
		if (mc == null) {
			mc = Minecraft.getInstance();
		}
		// With no game mode the list is cleared at once, which also keeps the hasInfiniteItems
		// call below from running on null.
		if (mc != null && mc.gameMode == null) {
			buttons.clear();
			return;
		}
		// A survival InventoryScreen clears the list only when the game mode lacks infinite items;
		// otherwise the list is left intact.
		if (event.getScreen() instanceof InventoryScreen) {
			//Survival
			if (!mc.gameMode.hasInfiniteItems())
				buttons.clear();
		}
		if (event.getScreen() instanceof CreativeModeInventoryScreen) {
			//Creative
			buttons.clear();
		}
	}

	@SubscribeEvent
	public static void renderBackground(ContainerScreenEvent.Render.Background event) {
		if (!(event.getContainerScreen() instanceof EffectRenderingInventoryScreen))
			return;
		if (mc == null) {
			mc = Minecraft.getInstance();
		}
		if (screen == null) {
			screen = (EffectRenderingInventoryScreen) event.getContainerScreen();
		}
		// Visibility is recomputed every frame from isInventoryShown, so the button hides whenever a
		// creative tab other than the inventory is shown.
		if (!buttons.isEmpty()) {
			buttons.get(0).visible = isInventoryShown();
		}
	}

	@SubscribeEvent
	public static void renderForeground(ContainerScreenEvent.Render.Foreground event) {
		if (mc == null) {
			mc = Minecraft.getInstance();
		}
		if (!(event.getContainerScreen() instanceof EffectRenderingInventoryScreen))
			return;
		if (screen == null) {
			screen = (EffectRenderingInventoryScreen) event.getContainerScreen();
		}
	}

	private static void initButtons(ScreenEvent.Init.Pre event) {
		// A click sends action 0 with the player's coordinates to the server and also runs the
		// same handler locally. The int cast truncates toward zero, so x = -3.7 becomes -3.
		buttons.add(new Button(Button.builder(Component.translatable("invedit.tagadas_world.button_tagada"), e -> {
			if (isInventoryShown()) {
				PacketDistributor.sendToServer(new TagadasWorldModInventoryButtonMessage(0, (int) mc.player.getX(), (int) mc.player.getY(), (int) mc.player.getZ()));
				TagadasWorldModInventoryButtonMessage.handleButtonAction(mc.player, 0, (int) mc.player.getX(), (int) mc.player.getY(), (int) mc.player.getZ());
			}
		}).bounds(screen.getGuiLeft() + 184, screen.getGuiTop() + 11, 55, 20)) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				// The position is reset every frame to 59 right of and 26 above the screen's
				// top-left corner, overriding the initial bounds of 184 and 11.
				this.setX(screen.getGuiLeft() + 59);
				this.setY(screen.getGuiTop() - 26);
				super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		});
		// Only the survival screen registers the button as a listener; on creative screens it is
		// stored but not added.
		if (screen instanceof InventoryScreen)
			event.addListener(buttons.get(0));
	}

	/**
	 * Returns true for the survival inventory, true for the creative screen only while its
	 * inventory tab is open, and false for any other screen.
	 */
	private static boolean isInventoryShown() {
		boolean shown = false;
		if (screen instanceof InventoryScreen) {
			shown = true;
		} else if (screen instanceof CreativeModeInventoryScreen inventory) {
			shown = inventory.isInventoryOpen();
		}
		return shown;
	}
}
