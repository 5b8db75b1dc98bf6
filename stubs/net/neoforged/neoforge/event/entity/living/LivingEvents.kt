// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living

import com.mojang.datafixers.util.Either
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.*
import net.minecraft.world.entity.item.ItemEntity
import net.neoforged.bus.api.*

class FinalizeSpawnEvent(val entity: Mob, val level: net.minecraft.world.level.ServerLevelAccessor, val spawner: Either<net.minecraft.world.level.block.entity.BlockEntity, Entity>?) : Event()

abstract class LivingEvent(val entity: LivingEntity) : Event()

/**
 * Not cancellable here; NeoForge's LivingDeathEvent can be canceled to stop the death.
 */
class LivingDeathEvent(entity: LivingEntity) : LivingEvent(entity)

class LivingDropsEvent(entity: LivingEntity, val source: DamageSource, val drops: MutableCollection<ItemEntity>) : LivingEvent(entity), ICancellableEvent

class LivingExperienceDropEvent(entity: LivingEntity, var droppedExperience: Int) : LivingEvent(entity), ICancellableEvent
