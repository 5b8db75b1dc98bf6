// Stand-in for Apothic Spawners.
package dev.shadowsoffire.apothic_spawners.stats

import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile

interface SpawnerStat<T> {
    fun getValue(tile: ApothSpawnerTile): T
    fun setValue(tile: ApothSpawnerTile, value: T)
}

class BooleanStat(private val defaultValue: Boolean) : SpawnerStat<Boolean> {
    override fun getValue(tile: ApothSpawnerTile) = tile.stats[this] as Boolean? ?: defaultValue
    override fun setValue(tile: ApothSpawnerTile, value: Boolean) { tile.stats[this] = value }
}

object SpawnerStats {
    /**
     * Empty in this stub, unlike Apothic Spawners, which registers its stats.
     */
    @JvmField val REGISTRY = LinkedHashMap<String, SpawnerStat<*>>()
}
