/*
 * When the use key is pressed with a TestLivreItem in the triggering hand, opens the book screen
 * instead of using the item. This happens only if a player exists and no other screen is open.
 */
package net.mcreator.tagadasworld.client;

import net.mcreator.tagadasworld.client.gui.TestLivreBookScreen;
import net.mcreator.tagadasworld.item.TestLivreItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(modid = "tagadas_world", value = Dist.CLIENT)
public final class TestLivreBookClientEvents {
	private TestLivreBookClientEvents() {
	}

	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isUseItem())
			return;

		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.screen != null)
			return;

		ItemStack stack = minecraft.player.getItemInHand(event.getHand());
		if (stack.getItem() instanceof TestLivreItem) {
			minecraft.setScreen(new TestLivreBookScreen());
			// Cancelling stops the normal use action, and turning off the swing skips the arm
			// animation.
			event.setSwingHand(false);
			event.setCanceled(true);
		}
	}
}
