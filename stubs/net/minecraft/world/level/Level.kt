// Stand-in for Minecraft.
package net.minecraft.world.level

import com.mojang.datafixers.util.Either
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.block.entity.BlockEntity

open class Level {
    @JvmField var isClientSide = false
    val random = java.util.Random()

    fun addParticle(particle: net.minecraft.core.particles.ParticleOptions, x: Double, y: Double, z: Double, dx: Double, dy: Double, dz: Double) {}
}

interface ServerLevelAccessor {
    val level: net.minecraft.server.level.ServerLevel
}

class GameRules : HashMap<String, Boolean>() {
    /**
     * A rule never set reads true; Minecraft's GameRules gives each rule its own default.
     */
    fun getBoolean(rule: String) = getOrDefault(rule, true)

    companion object {
        const val RULE_DOMOBLOOT = "doMobLoot"
    }
}

abstract class BaseSpawner {
    open fun getOwner(): Either<BlockEntity, Entity>? = null
}
