// Stand-in for the game's Minecraft: loads the mods, joins one player to a world, and holds the client's screen.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class Minecraft {
	private static Minecraft instance;
	private final Window window = new Window();
	public final Font font = new Font();
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	public MultiPlayerGameMode gameMode;
	public ServerLevel serverLevel;
	public ClientLevel level;
	public LocalPlayer player;
	public Screen screen;

	public Minecraft() throws Exception {
		instance = this;
		ModLoader.loadMods(this);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	public void setScreen(Screen screen) {
		if (this.screen == null && screen == null)
			return;
		if (this.screen != null)
			NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(this.screen));
		this.screen = screen;
		if (screen != null)
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
	}

	// A new world, in survival, with one new player at the spawn point.
	public void joinWorld(String name) {
		setScreen(null);
		gameMode = new MultiPlayerGameMode();
		serverLevel = new ServerLevel();
		level = new ClientLevel();
		ServerPlayer server = new ServerPlayer(serverLevel, name);
		server.moveTo(8.5, 64.0, 8.5);
		login(server);
	}

	private void login(ServerPlayer server) {
		player = new LocalPlayer(level, server);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
		System.out.println(server.getName().getString() + " joined the game");
	}

	// Logging out and in again: the same saved player logs in.
	public void relog() {
		setScreen(null);
		login(player.server);
	}

	// Death drops what the player carried; a new player with fresh data takes its place.
	public void respawn() {
		setScreen(null);
		ServerPlayer old = player.server;
		for (ItemStack stack : old.getInventory().items)
			if (!stack.isEmpty())
				old.drop(stack, true);
		ServerPlayer fresh = new ServerPlayer(serverLevel, old.getName().getString());
		fresh.moveTo(8.5, 64.0, 8.5);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
		player = new LocalPlayer(level, fresh);
		System.out.println(fresh.getName().getString() + " respawned");
	}

	// The use key: the key event for the main hand, then, unless cancelled, the held item's use on the server.
	public void startUseItem() {
		InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, InteractionHand.MAIN_HAND));
		if (event.isCanceled()) {
			if (event.shouldSwingHand())
				System.out.println(player.getName().getString() + " swings");
			return;
		}
		ItemStack stack = player.server.getItemInHand(InteractionHand.MAIN_HAND);
		if (stack.isEmpty())
			System.out.println("Nothing in hand");
		else
			stack.getItem().use(serverLevel, player.server, stack);
	}
}
