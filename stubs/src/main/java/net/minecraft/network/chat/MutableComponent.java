// Stand-in for the game's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Here withStyle replaces the style; the game's merges it onto the old one.
 */
public class MutableComponent implements Component {
	private final String text;
	private final boolean translate;
	private Style style = Style.EMPTY;

	MutableComponent(String text, boolean translate) {
		this.text = text;
		this.translate = translate;
	}

	public MutableComponent withStyle(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public String getString() {
		return translate ? Language.getInstance().getOrDefault(text) : text;
	}
}
