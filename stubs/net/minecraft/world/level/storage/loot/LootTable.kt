// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.*
import net.minecraft.world.level.storage.loot.parameters.*

open class LootParams(val level: ServerLevel) {
    val params = mutableMapOf<LootContextParams, Any>()

    class Builder(level: ServerLevel) : LootParams(level) {
        fun withParameter(param: LootContextParams, value: Any) = apply { params[param] = value }
        fun withOptionalParameter(param: LootContextParams, value: Any?) = apply { if (value != null) params[param] = value }
        fun withLuck(luck: Float) = this
        // Ignores luck and the set; Minecraft uses luck and throws if the set's required
        // parameters are missing.
        fun create(paramSet: LootContextParamSets): LootParams = this
    }
}

class LootTable(private vararg val entries: Entry) {
    fun getRandomItems(params: LootParams) = entries.filter { !it.killedByPlayer || LootContextParams.LAST_DAMAGE_PLAYER in params.params }
        .map { ItemStack(it.item, it.min + params.level.random.nextInt(it.max - it.min + 1)) }.filter { !it.isEmpty }

    class Entry(val item: Item, val min: Int, val max: Int, val killedByPlayer: Boolean = false)
}
