// Stand-in for the game's ItemAttributeModifiers: what an item adds to the base attack damage (1) and speed (4).
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(float attackDamage, float attackSpeed) {
}
