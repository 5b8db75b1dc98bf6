// Stand-in for Minecraft.
package net.minecraft.world.entity

import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.storage.loot.*
import net.minecraft.world.level.storage.loot.parameters.*
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.common.NeoForge.EVENT_BUS
import net.neoforged.neoforge.event.entity.living.*
import java.util.stream.Stream

open class Entity(val type: EntityType?, private val level: Level, private val position: Vec3) {
    val persistentData = net.minecraft.nbt.CompoundTag()
    var customName: Component? = null
    var isRemoved = false
    val passengers = mutableListOf<Entity>()
    var vehicle: Entity? = null
    fun getSelfAndPassengers() = Stream.concat(Stream.of(this), passengers.stream())
    val x = position.x
    val y = position.y
    val z = position.z

    fun level() = level
    fun position() = position
    fun isVehicle() = passengers.isNotEmpty()
    fun isPassenger() = vehicle != null
    open fun isAlive() = !isRemoved
    fun remove(reason: RemovalReason) { isRemoved = true }
    fun discard() = remove(RemovalReason.DISCARDED)
    fun hasCustomName() = customName != null
    fun getName() = customName ?: type!!.getDescription()
    open fun tick() {}

    enum class RemovalReason { KILLED, DISCARDED }
}

open class LivingEntity(type: EntityType?, level: Level, position: Vec3) : Entity(type, level, position) {
    var deathTime = -1

    /**
     * Dying here means a deathTime of 0 or more; Minecraft decides it by health of zero or less.
     */
    fun isDeadOrDying() = deathTime >= 0
    override fun isAlive() = super.isAlive() && !isDeadOrDying()
    fun getLootTable() = type!!.id
    override fun tick() { if (isDeadOrDying() && ++deathTime >= 20) remove(RemovalReason.KILLED) }

    /**
     * Goes on even if LivingDeathEvent is canceled and adds experience straight to the killer,
     * while Minecraft stops on a canceled death and drops experience orbs only under doMobLoot.
     */
    fun die(source: DamageSource): List<ItemStack> {
        EVENT_BUS.post(LivingDeathEvent(this))
        deathTime = 0
        val level = level() as ServerLevel
        val player = source.entity as? Player
        val drops = mutableListOf<ItemEntity>()
        if (level.gameRules.getBoolean(GameRules.RULE_DOMOBLOOT))
            level.server.reloadableRegistries().getLootTable(getLootTable())
                .getRandomItems(LootParams.Builder(level).withOptionalParameter(LootContextParams.LAST_DAMAGE_PLAYER, player).create(LootContextParamSets.ENTITY))
                .mapTo(drops) { ItemEntity(level, x, y, z, it) }
        if (EVENT_BUS.post(LivingDropsEvent(this, source, drops)).isCanceled)
            drops.clear()
        level.entities += drops
        val experience = EVENT_BUS.post(LivingExperienceDropEvent(this, type!!.experience))
        if (!experience.isCanceled && player != null)
            player.totalExperience += experience.droppedExperience
        return drops.map { it.item }
    }
}

class Mob(type: EntityType, level: Level, position: Vec3) : LivingEntity(type, level, position) {
    fun setPersistenceRequired() {} // Nothing despawns here.
}

class EntityType(val id: String, private val name: String, val experience: Int, vararg loot: LootTable.Entry) {
    val loot = LootTable(*loot)

    fun getDescription() = Component(name)

    companion object {
        @JvmField val ZOMBIE = EntityType("zombie", "Zombie", 5, LootTable.Entry(Items.ROTTEN_FLESH, 0, 2), LootTable.Entry(Items.IRON_INGOT, 1, 1, true))
        @JvmField val SNOW_GOLEM = EntityType("snow_golem", "Snow Golem", 0, LootTable.Entry(Items.SNOWBALL, 0, 15))

        fun byString(id: String) = listOf(ZOMBIE, SNOW_GOLEM).find { it.id == id }
    }
}
