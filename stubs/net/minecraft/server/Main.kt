// Stand-in for Minecraft; the start: <mob> <count> [item ...].
package net.minecraft.server

import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile
import dev.shadowsoffire.apothic_spawners.stats.SpawnerStats.REGISTRY
import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.Player
import net.neoforged.fml.ModLoader

class MinecraftServer {
    fun reloadableRegistries() = this
    /**
     * Fails on an unknown id; Minecraft's lookup takes a ResourceKey and gives the empty loot
     * table when none matches.
     */
    fun getLootTable(id: String) = EntityType.byString(id)!!.loot
}

object Main {
    @JvmStatic fun main(args: Array<String>) {
        ModLoader.load()
        ModLoader.TABS.forEach { println("tab ${it.tabKey}: ${it.items}") }
        val type = EntityType.byString(args[0]) ?: error("Unknown mob ${args[0]}")
        val level = net.minecraft.server.level.ServerLevel()
        val tile = ApothSpawnerTile(level, net.minecraft.core.BlockPos(0, 64, 0), type)
        args.drop(2).forEach(tile::use)
        REGISTRY.forEach { (id, stat) -> println("$id = ${stat.getValue(tile)}") }
        repeat(args[1].toInt()) { tile.spawn() }
        level.tick()
        for (mob in level.entities.filterIsInstance<Mob>().filter { it.isAlive() }) {
            println("living: ${mob.getName().string} ${mob.persistentData}")
            val player = Player(level)
            val drops = mob.die(net.minecraft.world.damagesource.DamageSource(player, player))
            println("died: ${mob.getName().string}, drops $drops, experience ${player.totalExperience}")
        }
        level.tick()
        println("bodies: ${level.entities.count { it is Mob && it.isDeadOrDying() }}")
    }
}
