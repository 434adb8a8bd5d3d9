/*
 * On the client mod bus, binds the TAGADA entity type to TagadaRenderer, whose constructor
 * receives the renderer context when renderers are built.
 */
package net.mcreator.tagadasworld.init;

import net.mcreator.tagadasworld.client.renderer.TagadaRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TagadasWorldModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(TagadasWorldModEntities.TAGADA.get(), TagadaRenderer::new);
	}
}
