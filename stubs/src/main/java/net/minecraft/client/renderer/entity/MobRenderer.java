// Stand-in for the game's MobRenderer: poses the model and renders it into the buffer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M model;

	public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, VertexConsumer buffer, int packedLight) {
		poseStack.pushPose();
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.501F, 0.0F);
		// In the game, limb swing, head pitch and age are computed from the entity, while here
		// they are zero or just partialTick.
		model.setupAnim(entity, 0.0F, 0.0F, partialTick, entityYaw, 0.0F);
		model.renderToBuffer(poseStack, buffer, packedLight, 0, -1);
		poseStack.popPose();
	}
}
