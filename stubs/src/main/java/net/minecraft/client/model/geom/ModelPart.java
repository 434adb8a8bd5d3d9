// Stand-in for the game's ModelPart: boxes (x, y, z, w, h, d in pixels) at an offset, and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Vector3f;

public final class ModelPart {
	private final List<float[]> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose pose;

	public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.pose = pose;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	// Four vertices for each of a box's six faces.
	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		poseStack.pushPose();
		// Here only the offset is applied, while the game's part also rotates and scales, skips
		// itself when not visible, and gives each vertex colour, UV, light and normal.
		poseStack.translate(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
		for (float[] c : cubes)
			for (int axis = 0; axis < 3; axis++)
				for (int side = 0; side < 2; side++)
					for (int corner = 0; corner < 4; corner++) {
						int a = (axis + 1) % 3, b = (axis + 2) % 3;
						float[] p = new float[3];
						p[axis] = c[axis] + side * c[axis + 3];
						p[a] = c[a] + (corner & 1) * c[a + 3];
						p[b] = c[b] + (corner >> 1) * c[b + 3];
						Vector3f v = poseStack.last().pose().transformPosition(p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F, new Vector3f());
						buffer.addVertex(v.x, v.y, v.z);
					}
		for (ModelPart child : children.values())
			child.render(poseStack, buffer, packedLight, packedOverlay, color);
		poseStack.popPose();
	}
}
