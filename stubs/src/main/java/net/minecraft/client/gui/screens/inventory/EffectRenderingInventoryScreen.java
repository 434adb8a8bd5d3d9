// Stand-in for the game's EffectRenderingInventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

/**
 * Unlike the game's screen, this one draws no effects.
 */
public abstract class EffectRenderingInventoryScreen extends AbstractContainerScreen {
	protected EffectRenderingInventoryScreen(Component title) {
		super(title);
	}
}
