// Stand-in for the game's Style: colour (RGB or null) and the format flags.
package net.minecraft.network.chat;

/**
 * Flags are plain booleans here, so a null flag throws; the game's Style keeps null as unset.
 */
public record Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
	public static final Style EMPTY = new Style(null, false, false, false, false, false);

	public Style withColor(int color) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style withBold(Boolean value) {
		return new Style(color, value, italic, underlined, strikethrough, obfuscated);
	}

	public Style withItalic(Boolean value) {
		return new Style(color, bold, value, underlined, strikethrough, obfuscated);
	}

	public Style withUnderlined(Boolean value) {
		return new Style(color, bold, italic, value, strikethrough, obfuscated);
	}

	public Style withStrikethrough(Boolean value) {
		return new Style(color, bold, italic, underlined, value, obfuscated);
	}

	public Style withObfuscated(Boolean value) {
		return new Style(color, bold, italic, underlined, strikethrough, value);
	}
}
