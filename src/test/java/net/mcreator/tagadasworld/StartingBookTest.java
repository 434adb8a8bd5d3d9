/*
 * Checks the book handed out at login: one Test Livre on the first login, none on later logins or
 * after respawning, and a dropped item at the player's position when the inventory is full.
 */
package net.mcreator.tagadasworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.mcreator.tagadasworld.init.TagadasWorldModItems;
import net.mcreator.tagadasworld.item.TestLivreItem;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class StartingBookTest {
	@Test
	void firstLoginGivesOneBookNeverASecond() throws Exception {
		Minecraft minecraft = Game.start();
		assertEquals(1, books(minecraft));
		// relog logs the same saved player in again, so the login handler must remember that it
		// already gave the book.
		Game.run(minecraft, "relog");
		assertEquals(1, books(minecraft));
		// Death drops the book; the respawned player must not get another at its next login.
		String out = Game.run(minecraft, "respawn", "relog", "entities");
		assertEquals(0, books(minecraft));
		// The dropped book lies at the spawn point where the player died.
		assertEquals("Item Test Livre x1 at (8.5, 64.0, 8.5)\n", out.substring(out.indexOf("Item ")));
	}

	@Test
	void fullInventoryDropsTheBookAtThePlayer() throws Exception {
		Game.start();
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level, "Full");
		player.moveTo(-2.5, 70.0, 4.0);
		// All 36 main slots hold full stacks of 5 cristals, leaving no room for the book.
		for (int slot = 0; slot < 36; slot++)
			player.getInventory().items[slot] = new ItemStack(TagadasWorldModItems.CRISTEAU.get(), 5);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		// The second login for the same player adds nothing, so exactly one entity remains.
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertEquals(1, level.entities.size());
		ItemEntity dropped = assertInstanceOf(ItemEntity.class, level.entities.get(0));
		assertInstanceOf(TestLivreItem.class, dropped.getItem().getItem());
		assertEquals("Item Test Livre x1 at (-2.5, 70.0, 4.0)", dropped.toString());
	}

	private static int books(Minecraft minecraft) {
		int count = 0;
		// Counts items rather than slots, so a stack of 2 books would count as 2.
		for (ItemStack stack : minecraft.player.getInventory().items)
			if (stack.getItem() instanceof TestLivreItem)
				count += stack.getCount();
		return count;
	}
}
