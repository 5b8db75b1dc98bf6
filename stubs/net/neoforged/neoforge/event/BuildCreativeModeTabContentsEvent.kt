// Stand-in for NeoForge.
package net.neoforged.neoforge.event

import net.minecraft.world.item.Item

class BuildCreativeModeTabContentsEvent(val tabKey: String) : net.neoforged.bus.api.Event() {
    val items = mutableListOf<Item>()

    /**
     * Collects plain items; NeoForge stores item stacks.
     */
    fun accept(item: java.util.function.Supplier<out Item>) { items += item.get() }
}
