// Stand-in for Minecraft.
package net.minecraft.world.phys

import kotlin.math.abs

data class Vec3(val x: Double, val y: Double, val z: Double)

class AABB(private val center: Vec3, private val halfSize: Double) {
    constructor(pos: net.minecraft.core.BlockPos) : this(Vec3(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5), 0.5)

    fun inflate(d: Double) = AABB(center, halfSize + d)
    /**
     * Points on every face count; Minecraft's AABB.contains excludes the maximum faces.
     */
    fun contains(v: Vec3) = maxOf(abs(v.x - center.x), abs(v.y - center.y), abs(v.z - center.z)) <= halfSize
}
