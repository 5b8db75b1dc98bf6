// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.parameters

object LootContextParams {
    const val THIS_ENTITY = "this_entity"
    const val ORIGIN = "origin"
    const val DAMAGE_SOURCE = "damage_source"
    const val ATTACKING_ENTITY = "attacking_entity"
    const val DIRECT_ATTACKING_ENTITY = "direct_attacking_entity"
    const val LAST_DAMAGE_PLAYER = "last_damage_player"
}

object LootContextParamSets {
    const val ENTITY = "entity"
}
