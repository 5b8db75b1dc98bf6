// Stand-in for Minecraft.
package net.minecraft.server.level

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.*
import net.neoforged.neoforge.common.NeoForge.EVENT_BUS
import net.neoforged.neoforge.event.tick.EntityTickEvent

class ServerLevel : Level(), ServerLevelAccessor {
    val entities = mutableListOf<Entity>()
    val gameRules = GameRules()
    val server = net.minecraft.server.MinecraftServer()
    override val level get() = this

    /**
     * Tests only each entity's position; Minecraft matches entities whose bounding box intersects
     * the box.
     */
    fun <T : Entity> getEntitiesOfClass(type: Class<T>, box: net.minecraft.world.phys.AABB, filter: java.util.function.Predicate<in T>) =
        entities.filterIsInstance(type).filter { box.contains(it.position()) && filter.test(it) }

    fun tick() {
        for (entity in entities.toList())
            if (!EVENT_BUS.post(EntityTickEvent.Pre(entity)).isCanceled)
                entity.tick()
        entities.removeIf(Entity::isRemoved)
    }
}
