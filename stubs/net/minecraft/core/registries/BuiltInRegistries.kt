// Stand-in for Minecraft.
package net.minecraft.core.registries

object BuiltInRegistries {
    /**
     * A plain map open to changes at any time; Minecraft's item registry is frozen once
     * registration ends.
     */
    val ITEM = mutableMapOf<String, net.minecraft.world.item.Item>()
}
