/*
 * Mod entry point that registers three simple items and the spawner stats, then lists the items in
 * the Ingredients creative tab. Both deferred registers have to be attached to the mod event bus
 * in the constructor, or their entries are never registered and the holders cannot resolve.
 */
package dev.elvevo.cleanspawners;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cleanspawners")
public class CleanSpawners {

    public static final String MODID = "cleanspawners";

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public static final DeferredItem<Item> PARTICLE_DAMPER = ITEMS.registerSimpleItem("particle_damper");
    public static final DeferredItem<Item> VANISHING_DUST = ITEMS.registerSimpleItem("vanishing_dust");
    public static final DeferredItem<Item> STACKING_CORE = ITEMS.registerSimpleItem("stacking_core");

    public CleanSpawners(IEventBus bus) {
        ITEMS.register(bus);
        CSStats.STATS.register(bus);
        bus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the Ingredients tab receives the items; every other tab's build event is ignored.
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(PARTICLE_DAMPER);
            event.accept(VANISHING_DUST);
            event.accept(STACKING_CORE);
        }
    }
}
