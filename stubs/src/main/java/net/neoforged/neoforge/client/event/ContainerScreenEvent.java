// Stand-in for NeoForge's ContainerScreenEvent: posted around a container screen's widgets as it is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.bus.api.Event;

/**
 * Render events here carry only the screen, without the game's GuiGraphics and mouse position.
 */
public abstract class ContainerScreenEvent extends Event {
	private final AbstractContainerScreen containerScreen;

	protected ContainerScreenEvent(AbstractContainerScreen containerScreen) {
		this.containerScreen = containerScreen;
	}

	public AbstractContainerScreen getContainerScreen() {
		return containerScreen;
	}

	public abstract static class Render extends ContainerScreenEvent {
		protected Render(AbstractContainerScreen containerScreen) {
			super(containerScreen);
		}

		public static class Background extends Render {
			public Background(AbstractContainerScreen containerScreen) {
				super(containerScreen);
			}
		}

		public static class Foreground extends Render {
			public Foreground(AbstractContainerScreen containerScreen) {
				super(containerScreen);
			}
		}
	}
}
