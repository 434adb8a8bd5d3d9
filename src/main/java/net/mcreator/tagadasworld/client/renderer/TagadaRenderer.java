/*
 * Draws each Tagada with the ModelCasque_Vr box baked from its registered layer, a shadow of
 * radius 0.5, and one fixed texture for every entity.
 */
package net.mcreator.tagadasworld.client.renderer;

import net.mcreator.tagadasworld.client.model.ModelCasque_Vr;
import net.mcreator.tagadasworld.entity.TagadaEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TagadaRenderer extends MobRenderer<TagadaEntity, ModelCasque_Vr<TagadaEntity>> {
	public TagadaRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelCasque_Vr<TagadaEntity>(context.bakeLayer(ModelCasque_Vr.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(TagadaEntity entity) {
		// The path is relative to the namespace's assets folder.
		return ResourceLocation.fromNamespaceAndPath("tagadas_world", "textures/entities/tagada.png");
	}
}
