// Stand-in for Apothic Spawners.
package dev.shadowsoffire.apothic_spawners.block

import com.google.gson.JsonParser
import com.mojang.datafixers.util.Either
import dev.shadowsoffire.apothic_spawners.stats.*
import java.nio.file.Files
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.*
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class ApothSpawnerTile(override val level: ServerLevel, pos: net.minecraft.core.BlockPos, val type: EntityType) : net.minecraft.world.level.block.entity.BlockEntity(level, pos) {
    val stats = mutableMapOf<SpawnerStat<*>, Any>()

    fun use(item: String) {
        val recipe = net.neoforged.fml.ModLoader.ROOTS.flatMap { Files.walk(it).filter { it.parent.endsWith("recipe") }.toList() }
            .map { JsonParser.parseString(Files.readString(it)).asJsonObject }
            .find { it["type"].asString == "apothic_spawners:spawner_modifier" && it["mainhand"].asJsonObject["item"].asString == item }
        for (change in recipe?.getAsJsonArray("stat_changes") ?: listOf())
            (SpawnerStats.REGISTRY[change.asJsonObject["type"].asString] as BooleanStat).setValue(this, change.asJsonObject["value"].asBoolean)
    }

    /**
     * No placement checks and y fixed at the block's own, while a vanilla spawner checks the spot
     * and varies y by up to one block.
     */
    @JvmOverloads fun spawn(rider: EntityType? = null) = Mob(type, level, Vec3(blockPos.x + level.random.nextDouble(-4.0, 5.0), blockPos.y + 0.0, blockPos.z + level.random.nextDouble(-4.0, 5.0))).also {
        if (rider != null) it.passengers += Mob(rider, level, it.position()).apply { vehicle = it }
        NeoForge.EVENT_BUS.post(FinalizeSpawnEvent(it, level, Either.left(this)))
        level.entities += it.getSelfAndPassengers().toList()
    }
}
