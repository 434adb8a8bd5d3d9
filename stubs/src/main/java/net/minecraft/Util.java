// Stand-in for the game's Util: the platform prints the URI it would open and starts no browser.
package net.minecraft;

public class Util {
	public static OS getPlatform() {
		return OS.UNKNOWN;
	}

	public enum OS {
		UNKNOWN;

		public void openUri(String uri) {
			System.out.println("Opening URI " + uri);
		}
	}
}
