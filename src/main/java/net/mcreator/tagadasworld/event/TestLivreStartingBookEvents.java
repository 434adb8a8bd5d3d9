/*
 * Gives each player one starting book on their first login, tracked by a boolean in the player's
 * persistent data. On clone, the flag is carried onto the replacement player entity so the book is
 * not handed out again.
 */
package net.mcreator.tagadasworld.event;

import net.mcreator.tagadasworld.init.TagadasWorldModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "tagadas_world")
public final class TestLivreStartingBookEvents {
	private static final String RECEIVED_TAG = "tagadas_world:received_starting_book_test_livre";

	private TestLivreStartingBookEvents() {
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		CompoundTag persistentData = player.getPersistentData();
		if (persistentData.getBoolean(RECEIVED_TAG))
			return;

		ItemStack book = new ItemStack(TagadasWorldModItems.TEST_LIVRE.get());
		// If the inventory has no room, the book is dropped by the player instead.
		if (!player.getInventory().add(book))
			player.drop(book, false);

		// The flag is set after the give, whether the book went into the inventory or was dropped.
		persistentData.putBoolean(RECEIVED_TAG, true);
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// A missing key reads as false, so only a true flag needs copying.
		if (event.getOriginal().getPersistentData().getBoolean(RECEIVED_TAG))
			event.getEntity().getPersistentData().putBoolean(RECEIVED_TAG, true);
	}
}
