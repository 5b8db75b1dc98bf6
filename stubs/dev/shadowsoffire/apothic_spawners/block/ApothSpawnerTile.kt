// Stand-in for Apothic Spawners.
package dev.shadowsoffire.apothic_spawners.block

import com.google.gson.JsonParser
import com.mojang.datafixers.util.Either
import dev.shadowsoffire.apothic_spawners.stats.*
import java.nio.file.*
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.*
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class ApothSpawnerTile(override val level: ServerLevel, pos: net.minecraft.core.BlockPos, val type: EntityType) : net.minecraft.world.level.block.entity.BlockEntity(level, pos) {
    val stats = mutableMapOf<SpawnerStat<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun use(item: String): Boolean {
        val recipes = FileSystems.getDefault().getPathMatcher("glob:**/data/*/recipe/*.json")
        val recipe = net.neoforged.fml.ModLoader.ROOTS.flatMap { Files.walk(it).filter(recipes::matches).sorted().toList() }
            .map { JsonParser.parseString(Files.readString(it)).asJsonObject }
            .find { it["type"].asString == "apothic_spawners:spawner_modifier" && it["mainhand"].asJsonObject["item"].asString == item }
        for (change in recipe?.getAsJsonArray("stat_changes") ?: listOf())
            (SpawnerStats.REGISTRY[change.asJsonObject["type"].asString] as SpawnerStat<Boolean>).setValue(this, change.asJsonObject["value"].asBoolean)
        return recipe != null
    }

    fun spawn() = Mob(type, level, Vec3(blockPos.x + level.random.nextDouble(-4.0, 5.0), blockPos.y + 0.0, blockPos.z + level.random.nextDouble(-4.0, 5.0))).also {
        NeoForge.EVENT_BUS.post(FinalizeSpawnEvent(it, level, Either.left(this)))
        level.entities += it
    }
}
