// Stand-in for NeoForge.
package net.neoforged.neoforge.event.tick

abstract class EntityTickEvent(val entity: net.minecraft.world.entity.Entity) : net.neoforged.bus.api.Event() {
    class Pre(entity: net.minecraft.world.entity.Entity) : EntityTickEvent(entity), net.neoforged.bus.api.ICancellableEvent
}
