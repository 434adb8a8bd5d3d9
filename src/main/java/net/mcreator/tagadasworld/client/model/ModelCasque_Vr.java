/*
 * Defines a one-part entity model: createBodyLayer builds a layer with a single box part named
 * bb_main on a 64 by 64 texture, the baked root passes that part to the constructor, and
 * renderToBuffer draws it. The part name must match in both places, since the constructor looks
 * the part up by that name.
 */
package net.mcreator.tagadasworld.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelCasque_Vr<T extends Entity> extends EntityModel<T> {
	// Baked through the renderer context, which only knows layers registered by TagadasWorldModModels.
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("tagadas_world", "model_casque_vr"), "main");
	public final ModelPart bb_main;

	public ModelCasque_Vr(ModelPart root) {
		this.bb_main = root.getChild("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		// Placeholder geometry: one 8x8x8 box standing on the ground.
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The box runs from (-4, -8, -4) to (4, 0, 4), and the offset moves it 24 units down, so
		// it spans y 16 to 24 and is 8 units wide on each side.
		partdefinition.addOrReplaceChild("bb_main", CubeListBuilder.create().addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the box keeps one pose whatever the entity's movement or head rotation.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int rgb) {
		bb_main.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
	}
}
