// Stand-in for NeoForge.
package net.neoforged.neoforge.common

object NeoForge {
    val EVENT_BUS = net.neoforged.bus.api.BusBuilder.builder().build()
}
