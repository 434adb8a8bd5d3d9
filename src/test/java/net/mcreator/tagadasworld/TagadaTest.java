/*
 * Spawns Tagadas with the spawn egg, with the inventory screen's Tagada button, and by calling
 * handleButtonAction directly, then checks the entity listings for position, texture and vertex
 * count. It also round-trips a button message through its codec.
 */
package net.mcreator.tagadasworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import net.mcreator.tagadasworld.network.TagadasWorldModInventoryButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class TagadaTest {
	/**
	 * 24 vertices is the model's one box with 6 faces of 4 vertices. The whole-block position
	 * (8.0, 64.0, 8.0) comes from the button message.
	 */
	private static final String TAGADA = "Tagada at (8.0, 64.0, 8.0): texture tagadas_world:textures/entities/tagada.png, 24 vertices\n";

	@Test
	void spawnEggSpawnsARenderedTagadaAtThePlayer() throws Exception {
		// The egg spawns at the player's exact position, 8.5, with one Tagada for each use.
		String out = Game.run(Game.start(), "give tagadas_world:tagada_spawn_egg 2", "select 1", "use", "use", "entities");
		assertTrue(out.contains("Spawned Tagada at (8.5, 64.0, 8.5)"), out);
		assertEquals(2, count(out, "Tagada at (8.5, 64.0, 8.5): texture tagadas_world:textures/entities/tagada.png, 24 vertices"), out);
	}

	@Test
	void inventoryButtonSpawnsATagadaOnTheServer() throws Exception {
		Minecraft minecraft = Game.start();
		String screen = Game.run(minecraft, "inventory", "screen");
		assertTrue(screen.contains("text \"Tagada\" at 193,17"), screen);
		// Each click on the button spawns one Tagada.
		assertEquals(TAGADA + TAGADA, Game.run(minecraft, "click 200 20", "click 200 20", "entities"));
		String reopened = Game.run(minecraft, "close", "inventory", "screen");
		// Reopening the inventory adds the button once, not a second time.
		assertEquals(1, count(reopened, "text \"Tagada\""), reopened);
		assertEquals(3, count(Game.run(minecraft, "click 200 20", "entities"), TAGADA));
		// In the creative inventory tab there is no button, so the same click hits nothing.
		String creative = Game.run(minecraft, "close", "gamemode creative", "inventory", "tab inventory", "screen", "click 200 20");
		assertFalse(creative.contains("\"Tagada\""), creative);
		assertTrue(creative.endsWith("Nothing there\n"), creative);
	}

	@Test
	void codecKeepsNegativeCoordinates() {
		TagadasWorldModInventoryButtonMessage message = new TagadasWorldModInventoryButtonMessage(0, -3, -64, -30000000);
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		TagadasWorldModInventoryButtonMessage.STREAM_CODEC.encode(buffer, message);
		assertEquals(message, TagadasWorldModInventoryButtonMessage.STREAM_CODEC.decode(buffer));
	}

	@Test
	void onlyButtonZeroOnTheServerSpawns() throws Exception {
		Minecraft minecraft = Game.start();
		// The client player's level is not a ServerLevel, so nothing spawns; button 1 on the
		// server does nothing either.
		TagadasWorldModInventoryButtonMessage.handleButtonAction(minecraft.player, 0, 1, 2, 3);
		TagadasWorldModInventoryButtonMessage.handleButtonAction(minecraft.player.server, 1, 1, 2, 3);
		assertEquals("", Game.run(minecraft, "entities"));
		TagadasWorldModInventoryButtonMessage.handleButtonAction(minecraft.player.server, 0, 1, 2, 3);
		assertTrue(Game.run(minecraft, "entities").startsWith("Tagada at (1.0, 2.0, 3.0)"));
	}

	static int count(String text, String part) {
		// A limit of -1 keeps trailing empty pieces, so "abab" split on "ab" gives 3 pieces and a
		// count of 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
