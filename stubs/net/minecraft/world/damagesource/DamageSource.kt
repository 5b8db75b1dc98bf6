// Stand-in for Minecraft.
package net.minecraft.world.damagesource

import net.minecraft.world.entity.Entity

/**
 * No damage type here, unlike Minecraft.
 */
class DamageSource(val directEntity: Entity?, val entity: Entity?)
