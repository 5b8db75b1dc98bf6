// Stand-in for FML.
package net.neoforged.fml

import java.nio.file.*
import net.minecraft.world.item.CreativeModeTabs
import net.neoforged.bus.api.*
import net.neoforged.fml.common.*
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent

object ModLoader {
    val ROOTS = mutableListOf<Path>()
    val TABS = mutableListOf<BuildCreativeModeTabContentsEvent>()

    fun load() {
        if (ROOTS.isNotEmpty())
            return
        val modBus = BusBuilder.builder().build()
        val loader = Thread.currentThread().contextClassLoader
        for (url in loader.getResources("META-INF/neoforge.mods.toml")) {
            val root = Path.of(url.toURI()).parent.parent.also(ROOTS::add)
            for (file in Files.walk(root).filter { it.toString().endsWith(".class") }.toList()) {
                val type = Class.forName(root.relativize(file).toString().removeSuffix(".class").replace('/', '.'), false, loader)
                if (type.isAnnotationPresent(Mod::class.java))
                    // Needs a constructor taking exactly an IEventBus; FML also accepts
                    // constructors that take the ModContainer or Dist as well.
                    type.getConstructor(IEventBus::class.java).newInstance(modBus)
                if (type.isAnnotationPresent(EventBusSubscriber::class.java))
                    NeoForge.EVENT_BUS.register(type)
            }
        }
        modBus.post(net.neoforged.neoforge.registries.RegisterEvent())
        listOf(CreativeModeTabs.INGREDIENTS, CreativeModeTabs.COMBAT).mapTo(TABS) { modBus.post(BuildCreativeModeTabContentsEvent(it)) }
    }
}
