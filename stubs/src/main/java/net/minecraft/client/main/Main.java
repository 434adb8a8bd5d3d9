// Stand-in for the game's client Main: starts the stand-in game with the mod and takes one player input a line from stdin.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Main {
	public static void main(String[] args) throws Exception {
		// The game's Main parses many launch options and opens the game window, while this one
		// reads only --username and then runs text commands from standard input until it reads
		// quit or reaches the end of input.
		String name = "Player";
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("--username"))
				name = args[i + 1];
		Minecraft minecraft = new Minecraft();
		minecraft.joinWorld(name);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");)
			if (!line.isBlank())
				execute(minecraft, line.trim());
	}

	public static void execute(Minecraft mc, String line) {
		String[] a = line.split("\\s+");
		try {
			switch (a[0]) {
				case "give" -> give(mc, ResourceLocation.parse(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
				case "select" -> {
					int slot = Integer.parseInt(a[1]);
					if (slot < 0 || slot > 8)
						throw new NumberFormatException("the hotbar is slots 0 to 8");
					mc.player.getInventory().selected = slot;
					System.out.println("Holding " + mc.player.getInventory().getSelected().getHoverName().getString());
				}
				case "use" -> mc.startUseItem();
				case "jukebox" -> jukebox(mc);
				case "inventory" -> mc.setScreen(mc.gameMode.hasInfiniteItems() ? new CreativeModeInventoryScreen(mc.player) : new InventoryScreen(mc.player));
				case "tab" -> {
					if (mc.screen instanceof CreativeModeInventoryScreen creative)
						creative.selectTab(a[1].equals("inventory") ? null : Registry.of(Registries.CREATIVE_MODE_TAB).get(ResourceLocation.parse(a[1])));
					else
						System.out.println("No creative inventory open");
				}
				case "gamemode" -> mc.gameMode.creative = a[1].equals("creative");
				case "click" -> {
					if (mc.screen != null)
						drawScreen(mc);
					if (mc.screen == null || !mc.screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0))
						System.out.println("Nothing there");
				}
				case "screen" -> {
					if (mc.screen == null)
						System.out.println("No screen open");
					else
						drawScreen(mc).lines().forEach(System.out::println);
				}
				case "close" -> mc.setScreen(null);
				case "respawn" -> mc.respawn();
				case "relog" -> mc.relog();
				case "entities" -> mc.serverLevel.entities.forEach(entity -> System.out.println(describe(mc, entity)));
				case "items" -> Registry.of(Registries.ITEM).entries().forEach((id, item) -> System.out.println(describe(id, item)));
				default -> System.out.println("Unknown command " + a[0]);
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			System.out.println("Bad input: " + line);
		}
	}

	// One frame of the current screen, as the game draws it before the player can click.
	private static GuiGraphics drawScreen(Minecraft mc) {
		GuiGraphics graphics = new GuiGraphics();
		mc.screen.render(graphics, 0, 0, 0.0F);
		return graphics;
	}

	private static void give(Minecraft mc, ResourceLocation id, int count) {
		Item item = Registry.of(Registries.ITEM).get(id);
		if (item == null) {
			System.out.println("Unknown item " + id);
			return;
		}
		ItemStack stack = new ItemStack(item, count);
		if (!mc.player.server.getInventory().add(stack))
			System.out.println("Inventory full: dropped " + mc.player.server.drop(stack, false));
		System.out.println("Gave " + count + " " + item.getDescription().getString());
	}

	// The held item goes into the jukebox, which plays its song's sound event if that event is registered.
	private static void jukebox(Minecraft mc) {
		ItemStack stack = mc.player.server.getInventory().getSelected();
		ResourceKey<JukeboxSong> key = stack.isEmpty() ? null : stack.getItem().properties.jukeboxSong;
		JsonObject json = key == null ? null : readJson("data/" + key.location().namespace() + "/jukebox_song/" + key.location().path() + ".json");
		if (json == null) {
			System.out.println("The jukebox plays nothing: " + stack.getHoverName().getString() + " has no jukebox song");
			return;
		}
		JukeboxSong song = new JukeboxSong(ResourceLocation.parse(json.get("sound_event").getAsString()), Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
				json.get("length_in_seconds").getAsFloat(), json.get("comparator_output").getAsInt());
		if (Registry.of(Registries.SOUND_EVENT).get(song.soundEvent()) == null) {
			System.out.println("The jukebox plays nothing: sound event " + song.soundEvent() + " is not registered");
			return;
		}
		if (!mc.gameMode.hasInfiniteItems())
			stack.shrink(1);
		System.out.println("Now playing: " + song.description().getString() + " (" + song.soundEvent() + ", " + soundFile(song.soundEvent()) + ", " + song.lengthInSeconds() + " s)");
	}

	// The sound file that the event's sounds.json entry names, as the sound engine would load it.
	public static String soundFile(ResourceLocation soundEvent) {
		JsonObject sounds = readJson("assets/" + soundEvent.namespace() + "/sounds.json");
		if (sounds == null || !sounds.has(soundEvent.path()))
			return null;
		ResourceLocation sound = ResourceLocation.parse(sounds.getAsJsonObject(soundEvent.path()).getAsJsonArray("sounds").get(0).getAsString());
		String file = "assets/" + sound.namespace() + "/sounds/" + sound.path() + ".ogg";
		return Thread.currentThread().getContextClassLoader().getResource(file) == null ? null : file;
	}

	private static JsonObject readJson(String resource) {
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static String describe(Minecraft mc, Entity entity) {
		EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) mc.renderers.get(entity.getType());
		if (renderer == null)
			return entity.toString();
		int[] vertices = { 0 };
		renderer.render(entity, 0.0F, 0.0F, new PoseStack(), new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(float x, float y, float z) {
				vertices[0]++;
				return this;
			}
		}, 0xF000F0);
		return entity + ": texture " + renderer.getTextureLocation(entity) + ", " + vertices[0] + " vertices";
	}

	private static String describe(ResourceLocation id, Item item) {
		Item.Properties p = item.properties;
		String text = id + " \"" + item.getDescription().getString() + "\": stacks to " + p.maxStackSize + ", " + p.rarity.name().toLowerCase();
		if (p.food != null)
			text += String.format(", food: nutrition %d, saturation %.1f, eaten in %d ticks", p.food.nutrition(), p.food.saturation(), item.getUseDuration(new ItemStack(item), null));
		if (item instanceof SwordItem sword) {
			ItemAttributeModifiers m = p.attributes;
			text += String.format(", sword of tier %s: durability %d, attack damage %.1f, attack speed %.1f", sword.tier, p.maxDamage, 1 + m.attackDamage(), 4 + m.attackSpeed());
		}
		if (p.jukeboxSong != null)
			text += ", jukebox song " + p.jukeboxSong.location();
		return text;
	}
}
