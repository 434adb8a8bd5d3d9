// Stand-in for the game's Font: every character advances 6 pixels.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public int width(Component text) {
		String s = text.getString();
		return s.codePointCount(0, s.length()) * 6;
	}
}
