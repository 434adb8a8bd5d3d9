package net.mcreator.tagadasworld;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * The stand-in game with the mod loaded once per test run, a fresh world and player for each call to start, and the
 * console's output for typed lines.
 */
final class Game {
	private Game() {
	}

	static Minecraft start() throws Exception {
		Minecraft minecraft = Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft();
		minecraft.joinWorld("Tester");
		return minecraft;
	}

	static String run(Minecraft minecraft, String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines)
				Main.execute(minecraft, line);
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
