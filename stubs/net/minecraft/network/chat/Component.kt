// Stand-in for Minecraft.
package net.minecraft.network.chat

class Component(val string: String) {
    /**
     * Builds a new Component and leaves this one unchanged; Minecraft's MutableComponent.append
     * adds to the receiver and returns it.
     */
    fun append(other: Any) = Component(string + ((other as? Component)?.string ?: other))

    companion object {
        @JvmStatic fun empty() = Component("")
    }
}
