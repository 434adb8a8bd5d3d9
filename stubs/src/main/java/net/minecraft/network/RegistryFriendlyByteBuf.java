// Stand-in for the game's RegistryFriendlyByteBuf: big-endian ints written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private ByteBuffer reading;

	public RegistryFriendlyByteBuf writeInt(int value) {
		written.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
		return this;
	}

	public int readInt() {
		if (reading == null)
			reading = ByteBuffer.wrap(written.toByteArray());
		return reading.getInt();
	}
}
