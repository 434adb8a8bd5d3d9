/*
 * A pathfinding mob with no behaviour of its own; TagadasWorldModEntities gives it its attributes.
 */
package net.mcreator.tagadasworld.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class TagadaEntity extends PathfinderMob {
	public TagadaEntity(EntityType<TagadaEntity> type, Level world) {
		super(type, world);
	}
}
