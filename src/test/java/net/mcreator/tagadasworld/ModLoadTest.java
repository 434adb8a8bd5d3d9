/*
 * Checks that loading the mod fills each registry with exactly its own entries under the
 * tagadas_world namespace. It also checks that the serverbound payload and the Tagada renderer are
 * registered, that each sound event maps to its .ogg file, and that the language file has no
 * missing or extra keys.
 */
package net.mcreator.tagadasworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import net.mcreator.tagadasworld.client.renderer.TagadaRenderer;
import net.mcreator.tagadasworld.init.TagadasWorldModEntities;
import net.mcreator.tagadasworld.init.TagadasWorldModSounds;
import net.mcreator.tagadasworld.network.TagadasWorldModInventoryButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ModLoadTest {
	@Test
	void modLoadsWithItsRegistriesPayloadAndRenderer() throws Exception {
		Minecraft minecraft = Game.start();
		// Comparing sets catches both missing and unexpected registrations.
		assertEquals(Set.of("oeuf", "tagada_spawn_egg", "epeemagique", "cristeau", "test_livre"), paths(Registry.of(Registries.ITEM).entries().keySet()));
		assertEquals(Set.of("tagada"), paths(Registry.of(Registries.ENTITY_TYPE).entries().keySet()));
		assertEquals(Set.of("tagadas"), paths(Registry.of(Registries.CREATIVE_MODE_TAB).entries().keySet()));
		assertTrue(PayloadRegistrar.SERVERBOUND.containsKey(TagadasWorldModInventoryButtonMessage.TYPE.id()));
		// The renderer exists only if both mod-bus client subscribers ran: the layer and the renderer registration.
		assertInstanceOf(TagadaRenderer.class, minecraft.renderers.get(TagadasWorldModEntities.TAGADA.get()));
	}

	@Test
	void bothSoundsAreRegisteredWithTheirSoundFiles() throws Exception {
		Game.start();
		assertEquals(Set.of("galxay", "portal_radio"), paths(Registry.of(Registries.SOUND_EVENT).entries().keySet()));
		// A sound id such as tagadas_world:galxay resolves to
		// assets/tagadas_world/sounds/galxay.ogg.
		assertEquals("assets/tagadas_world/sounds/galxay.ogg", Main.soundFile(TagadasWorldModSounds.GALXAY.get().location()));
		assertEquals("assets/tagadas_world/sounds/portal_radio.ogg", Main.soundFile(TagadasWorldModSounds.PORTAL_RADIO.get().location()));
	}

	@Test
	void langFileHoldsExactlyTheKeysTheCodeUses() throws Exception {
		Game.start();
		// These are the keys that do not come from items. A new translated entity, tab, button or
		// song needs its key added here and in the language file.
		Set<String> used = new TreeSet<>(Set.of("entity.tagadas_world.tagada", "item_group.tagadas_world.tagadas", "invedit.tagadas_world.button_tagada", "jukebox_song.tagadas_world.oeuf"));
		// Each item adds its description id, such as item.tagadas_world.oeuf.
		Registry.of(Registries.ITEM).entries().values().forEach(item -> used.add(item.getDescriptionId()));
		// Sorted sets make the failure message list both sides in the same order.
		assertEquals(used, new TreeSet<>(Language.getInstance().translations.keySet()));
	}

	private static Set<String> paths(Set<ResourceLocation> ids) {
		Set<String> paths = new TreeSet<>();
		for (ResourceLocation id : ids) {
			// Any id outside the mod's namespace fails here instead of being silently left out.
			assertEquals("tagadas_world", id.namespace());
			paths.add(id.path());
		}
		return paths;
	}
}
