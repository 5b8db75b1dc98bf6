// Stand-in for Minecraft.
package net.minecraft.world.entity.player

class Player(level: net.minecraft.world.level.Level) : net.minecraft.world.entity.LivingEntity(null, level, net.minecraft.world.phys.Vec3(0.0, 0.0, 0.0)) {
    var totalExperience = 0
    /**
     * Fixed at 0; a Minecraft player's luck comes from its luck attribute.
     */
    val luck = 0f
}
