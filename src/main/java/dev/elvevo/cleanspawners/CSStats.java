/*
 * Registers three boolean spawner stats in the Apothic spawner stat registry under this mod's id,
 * each defaulting to false. The event handlers read VANISHING and STACKING from a spawner tile at
 * spawn time, and the holders resolve only after STATS is attached to the mod bus.
 */
package dev.elvevo.cleanspawners;

import dev.shadowsoffire.apothic_spawners.stats.BooleanStat;
import dev.shadowsoffire.apothic_spawners.stats.SpawnerStat;
import dev.shadowsoffire.apothic_spawners.stats.SpawnerStats;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CSStats {

    public static final DeferredRegister<SpawnerStat<?>> STATS = DeferredRegister.create(SpawnerStats.REGISTRY, CleanSpawners.MODID);

    public static final DeferredHolder<SpawnerStat<?>, BooleanStat> NO_PARTICLES = STATS.register("no_particles",
            () -> new BooleanStat(false));

    public static final DeferredHolder<SpawnerStat<?>, BooleanStat> VANISHING = STATS.register("vanishing",
            () -> new BooleanStat(false));

    public static final DeferredHolder<SpawnerStat<?>, BooleanStat> STACKING = STATS.register("stacking",
            () -> new BooleanStat(false));
}
