/*
 * Carries a button press from a client inventory screen to the server as four ints, and spawns a
 * Tagada for button 0. registerMessage binds TYPE and STREAM_CODEC to handleData for
 * client-to-server play. handleData passes handleButtonAction to enqueueWork, which runs it on the
 * game's main thread with the sending player.
 */
package net.mcreator.tagadasworld.network;

import net.mcreator.tagadasworld.entity.TagadaEntity;
import net.mcreator.tagadasworld.init.TagadasWorldModEntities;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record TagadasWorldModInventoryButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	public static final Type<TagadasWorldModInventoryButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tagadas_world", "inventory_button"));
	/**
	 * The encoder and decoder must use the same order: buttonID, x, y, z. writeInt keeps the sign,
	 * so coordinates such as y -64 or x -30000000 come back unchanged.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TagadasWorldModInventoryButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, TagadasWorldModInventoryButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new TagadasWorldModInventoryButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<TagadasWorldModInventoryButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final TagadasWorldModInventoryButtonMessage message, final IPayloadContext context) {
		// On the server, context.player() is the player who sent the press.
		context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z));
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Only the server level spawns: the client's local call does nothing.
		if (buttonID == 0 && entity.level() instanceof ServerLevel level) {
			TagadaEntity tagada = TagadasWorldModEntities.TAGADA.get().create(level);
			// The coordinates are whole block numbers, so the mob stands on the block's corner: x
			// 8 gives 8.0, not the 8.5 at the block's centre.
			tagada.moveTo(x, y, z);
			// Until this call, the created entity is not part of the level.
			level.addFreshEntity(tagada);
		}
	}

	@SubscribeEvent
	public static void registerMessage(RegisterPayloadHandlersEvent event) {
		event.registrar("1").playToServer(TYPE, STREAM_CODEC, TagadasWorldModInventoryButtonMessage::handleData);
	}
}
