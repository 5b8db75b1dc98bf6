// Stand-in for Minecraft.
package net.minecraft.world.item

class Item(private val id: String, val maxStackSize: Int) {
    override fun toString() = id
}

object Items {
    val ROTTEN_FLESH = Item("minecraft:rotten_flesh", 64)
    val IRON_INGOT = Item("minecraft:iron_ingot", 64)
    val SNOWBALL = Item("minecraft:snowball", 16)
}

class ItemStack(val item: Item, var count: Int) {
    val maxStackSize get() = item.maxStackSize
    val isEmpty get() = count <= 0
    fun grow(amount: Int) { count += amount }
    fun shrink(amount: Int) { count -= amount }
    fun copy() = ItemStack(item, count)
    override fun toString() = "$count $item"

    companion object {
        /**
         * Compares only the item; Minecraft also requires equal data components.
         */
        @JvmStatic fun isSameItemSameComponents(a: ItemStack, b: ItemStack) = a.item === b.item
    }
}

object CreativeModeTabs {
    const val INGREDIENTS = "minecraft:ingredients"
    const val COMBAT = "minecraft:combat"
}
