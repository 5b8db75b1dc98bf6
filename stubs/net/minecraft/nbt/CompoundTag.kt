// Stand-in for Minecraft.
package net.minecraft.nbt

/**
 * Keys stay sorted and print as {key=value}; a real CompoundTag keeps no key order and prints
 * SNBT.
 */
class CompoundTag : java.util.TreeMap<String, Any>() {
    fun putBoolean(key: String, value: Boolean) = put(key, value)
    fun getBoolean(key: String) = get(key) == true
    fun putInt(key: String, value: Int) = put(key, value)
    fun getInt(key: String) = get(key) as? Int ?: 0
}
