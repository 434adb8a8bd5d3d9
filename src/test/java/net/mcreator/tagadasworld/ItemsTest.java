/*
 * Checks the mod's items through console output: the creative tab's icon and item order, the
 * oeuf's eating time and jukebox song, the cristal's stack size and rarity, and the sword's stats.
 */
package net.mcreator.tagadasworld;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class ItemsTest {
	@Test
	void creativeTabShowsItsTitleIconAndItemsInOrder() throws Exception {
		Minecraft minecraft = Game.start();
		String screen = Game.run(minecraft, "gamemode creative", "inventory", "tab tagadas_world:tagadas", "screen");
		// The tab's icon, an Oeuf au plat, is printed before the title; the tab's items follow in
		// the order they were added.
		assertTrue(Pattern.compile("item \"Oeuf au plat\".*\ntext \"Tagadas\".*\nitem \"Oeuf au plat\".*\nitem \"Tagada Spawn Egg\".*\nitem \"Épée Magique\".*\nitem \"Cristal Magique\".*\nitem \"Test Livre\"").matcher(screen).find(), screen);
	}

	@Test
	void oeufIsEatenInFiftyTicksAndPlaysGalxayInAJukebox() throws Exception {
		Minecraft minecraft = Game.start();
		// The book fills slot 0, so the oeufs go to slot 1. One is eaten, the other plays Galxay,
		// and then the book in slot 0 plays nothing.
		String out = Game.run(minecraft, "give tagadas_world:oeuf 2", "select 1", "use", "jukebox", "select 0", "jukebox");
		assertTrue(out.contains("Tester ate Oeuf au plat in 50 ticks: nutrition 5, saturation 50.0"), out);
		assertTrue(out.contains("Now playing: Galxay (tagadas_world:galxay, assets/tagadas_world/sounds/galxay.ogg"), out);
		assertTrue(out.contains("The jukebox plays nothing: Test Livre has no jukebox song"), out);
	}

	@Test
	void cristalMagiqueStacksToFiveAndIsEpic() throws Exception {
		// Seven cristals split into a stack of 5 and a stack of 2.
		String out = Game.run(Game.start(), "items", "give tagadas_world:cristeau 7", "inventory", "screen");
		assertTrue(out.contains("tagadas_world:cristeau \"Cristal Magique\": stacks to 5, epic\n"), out);
		assertTrue(out.contains("item \"Cristal Magique\" x5") && out.contains("item \"Cristal Magique\" x2"), out);
	}

	@Test
	void epeeMagiqueIsADiamondSword() throws Exception {
		String out = Game.run(Game.start(), "items");
		// 7.0 is the player's base 1, plus the diamond tier's 3, plus the sword's own 3; 1561 is
		// the diamond tier's durability.
		assertTrue(out.contains("\"Épée Magique\": stacks to 1, common, sword of tier DIAMOND: durability 1561, attack damage 7.0, attack speed 1.6"), out);
	}
}
