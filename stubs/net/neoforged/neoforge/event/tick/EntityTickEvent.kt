// Stand-in for NeoForge.
package net.neoforged.neoforge.event.tick

import net.minecraft.world.entity.Entity

/**
 * No Post subclass here, unlike NeoForge.
 */
abstract class EntityTickEvent(val entity: Entity) : net.neoforged.bus.api.Event() {
    class Pre(entity: Entity) : EntityTickEvent(entity), net.neoforged.bus.api.ICancellableEvent
}
