// Stand-in for NeoForge.
package net.neoforged.neoforge.registries

import java.util.function.Supplier
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.item.Item

class RegisterEvent : net.neoforged.bus.api.Event()

open class DeferredHolder<R, T : R>(private val registry: Map<String, R>, private val id: String) : Supplier<T> {
    /**
     * Gives null while unbound; NeoForge's DeferredHolder.get throws instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = registry[id] as T
}

class DeferredItem<T : Item>(id: String) : DeferredHolder<Item, T>(BuiltInRegistries.ITEM, id)

open class DeferredRegister<T>(private val registry: MutableMap<String, T>, val namespace: String) {
    private val entries = mutableMapOf<String, Supplier<out T>>()

    /**
     * A repeated name replaces the earlier supplier; NeoForge throws on a duplicate registration.
     */
    fun <I : T> register(name: String, supplier: Supplier<out I>) = DeferredHolder<T, I>(registry, "$namespace:$name").also { entries["$namespace:$name"] = supplier }
    fun register(bus: net.neoforged.bus.api.IEventBus) = bus.addListener(RegisterEvent::class.java) { registry += entries.mapValues { it.value.get() } }

    class Items(namespace: String) : DeferredRegister<Item>(BuiltInRegistries.ITEM, namespace) {
        fun registerSimpleItem(name: String) = DeferredItem<Item>("$namespace:$name").also { register(name) { Item("$namespace:$name", 64) } }
    }

    companion object {
        @JvmStatic fun <T> create(registry: MutableMap<String, T>, namespace: String) = DeferredRegister(registry, namespace)
        @JvmStatic fun createItems(namespace: String) = Items(namespace)
    }
}
