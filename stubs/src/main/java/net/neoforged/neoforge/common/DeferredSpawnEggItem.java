// Stand-in for NeoForge's DeferredSpawnEggItem: using it spawns its mob at the player.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DeferredSpawnEggItem extends Item {
	private final Supplier<? extends EntityType<? extends Mob>> type;

	/**
	 * The two colour arguments are ignored in this stub, unlike NeoForge's class, which keeps them
	 * for tinting the egg.
	 */
	public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
		super(props);
		this.type = type;
	}

	@Override
	public void use(ServerLevel level, Player player, ItemStack stack) {
		Mob mob = type.get().create(level);
		mob.moveTo(player.getX(), player.getY(), player.getZ());
		level.addFreshEntity(mob);
		if (!Minecraft.getInstance().gameMode.hasInfiniteItems())
			stack.shrink(1);
		System.out.println("Spawned " + mob);
	}
}
