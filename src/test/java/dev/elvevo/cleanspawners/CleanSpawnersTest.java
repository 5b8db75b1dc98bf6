package dev.elvevo.cleanspawners;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile;
import java.io.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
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

    @Test
    void loadingPutsTheItemsInTheIngredientsTabAndEachUpgradeSetsItsStat() {
        String out = start("zombie", "0", "cleanspawners:particle_damper", DUST);
        assertTrue(out.contains("ingredients: [cleanspawners:particle_damper, " + DUST + ", " + CORE + "]\ntab minecraft:combat: []"));
        assertTrue(out.contains("no_particles = true\ncleanspawners:vanishing = true\ncleanspawners:stacking = false"));
    }

    @Test
    void vanishingTakesTheBodiesAndAPlainSpawnerLeavesThem() {
        assertTrue(start("zombie", "3", DUST).endsWith("bodies: 0\n"));
        assertTrue(start("zombie", "3").endsWith("bodies: 3\n"));
    }

    @Test
    void stackingMakesNamedAnchorsOfUpTo50() {
        assertTrue(start("zombie", "7", CORE).contains("\nliving: Zombie x7 {cleanspawners:stack_count=7}\ndied"));
        assertTrue(start("enderman", "60", CORE).matches("(?s).*living: Enderman x50 .*living: Enderman x10 .*"));
    }

    @Test
    void aStackedDeathClearsTheNameAndDropsForTheWholeStack() {
        // Iron drops once a roll, only for a player's kill.
        assertTrue(start("zombie", "7", CORE).matches("(?s).*died: Zombie, drops \\[[^]]*\\b6 minecraft:iron_ingot[^]]*], experience 35\n.*"));
        assertFalse(start("enderman", "50", CORE).matches("(?s).*\\b(1[7-9]|[2-9][0-9]) minecraft:ender_pearl.*"));
    }

    @Test
    void aMergedMobDropsNothingAndWithoutDoMobLootNoRollsAreAdded() {
        var level = new ServerLevel();
        var tile = new ApothSpawnerTile(level, new net.minecraft.core.BlockPos(0, 64, 0), net.minecraft.world.entity.EntityType.ZOMBIE);
        tile.use(CORE);
        var anchor = tile.spawn();
        var player = new Player(level);
        assertEquals(0, tile.spawn().die(new DamageSource(player, player)).size() + player.getTotalExperience());
        level.getGameRules().put("doMobLoot", false);
        assertEquals(0, anchor.die(new DamageSource(player, player)).size());
    }
}
