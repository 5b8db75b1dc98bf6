// Stand-in for Minecraft.
package net.minecraft.world.entity.item

import net.minecraft.world.item.ItemStack

/**
 * The type is null here, whereas Minecraft's ItemEntity has EntityType.ITEM.
 */
class ItemEntity(level: net.minecraft.world.level.Level, x: Double, y: Double, z: Double, val item: ItemStack) :
    net.minecraft.world.entity.Entity(null, level, net.minecraft.world.phys.Vec3(x, y, z))
