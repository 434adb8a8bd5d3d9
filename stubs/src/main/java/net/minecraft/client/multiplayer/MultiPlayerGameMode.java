// Stand-in for the game's MultiPlayerGameMode: survival or creative.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
	public boolean creative;

	public boolean hasInfiniteItems() {
		return creative;
	}
}
