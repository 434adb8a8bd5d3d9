/*
 * On the client mod bus, registers the layer definition for ModelCasque_Vr under its
 * LAYER_LOCATION; createBodyLayer builds it when layers are baked.
 */
package net.mcreator.tagadasworld.init;

import net.mcreator.tagadasworld.client.model.ModelCasque_Vr;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TagadasWorldModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelCasque_Vr.LAYER_LOCATION, ModelCasque_Vr::createBodyLayer);
	}
}
