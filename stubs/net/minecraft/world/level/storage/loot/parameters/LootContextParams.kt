// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.parameters

/**
 * Only six of Minecraft's parameters.
 */
enum class LootContextParams { THIS_ENTITY, ORIGIN, DAMAGE_SOURCE, ATTACKING_ENTITY, DIRECT_ATTACKING_ENTITY, LAST_DAMAGE_PLAYER }

enum class LootContextParamSets { ENTITY }
