// Stand-in for the game's LocalPlayer: the client's view of the server player, same inventory and position.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final ServerPlayer server;

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level, server.getName().getString());
		this.server = server;
		this.inventory = server.getInventory();
		moveTo(server.getX(), server.getY(), server.getZ());
	}
}
