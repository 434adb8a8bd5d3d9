// Stand-in for the game's GuiGraphics: records each draw call as a line, in screen coordinates after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	private final List<Object> drawn = new ArrayList<>();

	public PoseStack pose() {
		return pose;
	}

	private Vector3f at(int x, int y) {
		return pose.last().pose().transformPosition(x, y, 0.0F, new Vector3f());
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		Vector3f a = at(x1, y1), b = at(x2, y2);
		drawn.add(String.format("fill %d,%d %d,%d #%08X", (int) a.x, (int) a.y, (int) b.x, (int) b.y, color));
	}

	// Text drawn right after text of the same row and look joins it, so a run of glyphs reads as one line.
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		// dropShadow is ignored here, while the game's GuiGraphics first draws a darker, offset
		// copy of the text when it is true.
		Vector3f a = at(x, y);
		Style s = text.getStyle();
		String look = String.format("x%.2f #%08X", pose.last().pose().m00(), s.color() == null ? color : 0xFF000000 | s.color()) + (s.bold() ? " bold" : "") + (s.italic() ? " italic" : "")
				+ (s.underlined() ? " underlined" : "") + (s.strikethrough() ? " strikethrough" : "") + (s.obfuscated() ? " obfuscated" : "");
		if (!drawn.isEmpty() && drawn.get(drawn.size() - 1) instanceof Text last && last.y == (int) a.y && last.look.equals(look))
			last.text.append(text.getString());
		else
			drawn.add(new Text((int) a.x, (int) a.y, look, new StringBuilder(text.getString())));
		return x + font.width(text);
	}

	public void enableScissor(int x1, int y1, int x2, int y2) {
		drawn.add(String.format("scissor %d,%d %d,%d", x1, y1, x2, y2));
	}

	public void disableScissor() {
		drawn.add("scissor off");
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		// The UV offsets and texture size are left out of the record, while the game's blit uses
		// them to choose the part of the texture it draws.
		Vector3f a = at(x, y);
		drawn.add(String.format("blit %s at %d,%d size %dx%d", atlasLocation, (int) a.x, (int) a.y, width, height));
	}

	public void renderItem(ItemStack stack, int x, int y) {
		Vector3f a = at(x, y);
		drawn.add(String.format("item \"%s\" x%d at %d,%d", stack.getHoverName().getString(), stack.getCount(), (int) a.x, (int) a.y));
	}

	public List<String> lines() {
		return drawn.stream().map(Object::toString).toList();
	}

	private record Text(int x, int y, String look, StringBuilder text) {
		@Override
		public String toString() {
			return String.format("text \"%s\" at %d,%d %s", text, x, y, look);
		}
	}
}
