// Stand-in for the game's JukeboxSong, as read from data/<namespace>/jukebox_song/<path>.json.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record JukeboxSong(ResourceLocation soundEvent, Component description, float lengthInSeconds, int comparatorOutput) {
}
