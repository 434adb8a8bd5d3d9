// Stand-in for the game's Window: an 854 x 480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public final class Window {
	private final int width = 854, height = 480;
	private final double guiScale = 2.0;

	public double getGuiScale() {
		return guiScale;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil(width / guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil(height / guiScale);
	}
}
