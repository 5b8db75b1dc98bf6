/*
 * Checks the mod two ways: by matching the log printed by a scripted server run, and by spawning
 * and killing mobs directly on a bare ServerLevel while reading the tags the mod writes into each
 * entity's persistent data.
 */
package dev.elvevo.cleanspawners;

import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile;
import java.io.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class CleanSpawnersTest {
    static final String CORE = "cleanspawners:stacking_core", DUST = "cleanspawners:vanishing_dust";

    static String start(String... args) {
        var out = new ByteArrayOutputStream();
        var console = System.out;
        System.setOut(new PrintStream(out));
        net.minecraft.server.Main.main(args);
        System.setOut(console);
        return out.toString();
    }

    static ApothSpawnerTile spawner(ServerLevel level, int z, EntityType type, String... upgrades) {
        var tile = new ApothSpawnerTile(level, new net.minecraft.core.BlockPos(0, 64, z), type);
        for (var upgrade : upgrades)
            tile.use(upgrade);
        return tile;
    }

    @Test
    void loadingPutsTheItemsInTheIngredientsTabAndEachUpgradeSetsItsStat() {
        assertTrue(start("zombie", "0", "cleanspawners:particle_damper", DUST).contains("ingredients: [cleanspawners:particle_damper, " + DUST + ", " + CORE
                + "]\ntab minecraft:combat: []\ncleanspawners:no_particles = true\ncleanspawners:vanishing = true\ncleanspawners:stacking = false"));
    }

    @Test
    void vanishingTakesTheBodiesAndAPlainSpawnerLeavesThem() {
        // A killed mob starts at deathTime 0, and the one tick after the deaths takes it only to 1
        // of the 20 needed for removal, so without dust all 3 bodies stay.
        assertTrue(start("zombie", "3", DUST).endsWith("bodies: 0\n"));
        assertTrue(start("zombie", "3").endsWith("bodies: 3\n"));
    }

    @Test
    void stackingMakesNamedAnchorsOfUpTo50() {
        assertTrue(start("zombie", "7", CORE).matches("(?s).*\nliving: Zombie x7 \\{cleanspawners:stack_count=7}\ndied[^\n]*\nbodies: 1\n"));
        String golems = start("snow_golem", "60", CORE);
        assertTrue(golems.matches("(?s).*living: Snow Golem x50 .*living: Snow Golem x10 .*"));
        // Snowballs stack to 16, so a drop stack of 17 to 99 would mean the golem stack's drops
        // were not split.
        assertFalse(golems.matches("(?s).*\\b(1[7-9]|[2-9][0-9]) minecraft:snowball.*"));
    }

    @Test
    void aStackedDeathClearsTheNameAndDropsForTheWholeStack() {
        // 35 is seven zombies at 5 experience each; the death line must show the plain name and
        // one stack of six ingots.
        assertTrue(start("zombie", "7", CORE).matches("(?s).*died: Zombie, drops \\[[^]]*\\b6 minecraft:iron_ingot[^]]*], experience 35\n.*"));
    }

    @Test
    void theRulesOfSpawnsAndDeaths() {
        var level = new ServerLevel();
        var tile = spawner(level, 0, ZOMBIE, CORE, DUST);
        var anchor = tile.spawn();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent(anchor, level, null));
        // Spawn offsets stay within [-4, 5) of the block, so this zombie, 30 blocks off in z,
        // starts its own stack.
        spawner(level, 30, ZOMBIE, CORE).spawn();
        spawner(level, 0, SNOW_GOLEM, CORE).spawn();
        // A zombie carrying a zombie rider; both get the vanish tag but no stack count.
        tile.spawn(ZOMBIE);
        assertEquals("[{stack_count=1, vanish=true}, {stack_count=1}, {stack_count=1}, {vanish=true}, {vanish=true}]",
                level.getEntities().stream().map(Entity::getPersistentData).toList().toString().replace("cleanspawners:", ""));
        var player = new Player(level);
        var kill = new DamageSource(player, player);
        // A lone zombie killed by a player would roll exactly one ingot and give 5 experience, so
        // a zero sum means this death gives neither.
        assertEquals(0, tile.spawn().die(kill).size() + player.getTotalExperience());
        level.getGameRules().put("doMobLoot", false);
        assertEquals(0, anchor.die(kill).size());
    }
}
