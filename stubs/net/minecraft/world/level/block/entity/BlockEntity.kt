// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity

/**
 * Level required here; Minecraft's is nullable, set later.
 */
open class BlockEntity(open val level: net.minecraft.world.level.Level, val blockPos: net.minecraft.core.BlockPos)
