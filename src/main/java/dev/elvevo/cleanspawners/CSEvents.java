/*
 * Adds two spawner behaviours for mobs that come from Apothic spawner tiles, both keyed off
 * boolean stats on the tile. At spawn, onFinalizeSpawn writes flags into each mob's persistent
 * data, and the later tick, death, drop and experience handlers act only on those flags. Vanishing
 * mobs are removed as soon as they are dead or dying. Stacking folds each new spawn into a nearby
 * mob of the same type by raising that mob's count, then discards the new mob on its first tick
 * and suppresses its loot. When a stacked mob dies, its loot is rolled once more per merged mob
 * and its experience is multiplied by the count.
 */
package dev.elvevo.cleanspawners;

import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = CleanSpawners.MODID)
public class CSEvents {

    /**
     * These keys are written at spawn and read back by every later handler, so renaming one
     * detaches mobs that already carry the old key.
     */
    public static final String VANISH_KEY = CleanSpawners.MODID + ":vanish";
    public static final String STACK_KEY = CleanSpawners.MODID + ":stack_count";
    public static final String MERGED_KEY = CleanSpawners.MODID + ":merged";

    /**
     * AABB(blockPos) is the 1x1x1 spawner block, so inflating it by 10 on each side searches a
     * 21x21x21 box around the spawner, not around the mob.
     */
    private static final double MERGE_RADIUS = 10.0D;
    /**
     * A mob whose count has reached 50 no longer qualifies as an anchor, so the next spawn starts
     * a fresh stack with count 1.
     */
    private static final int MAX_STACK = 50;

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // Mobs that did not come from a spawner, such as natural spawns, are left untouched.
        if (event.getSpawner() == null)
            return;
        // The spawner is an Either, and only its left side, a block entity, is checked; other
        // spawner kinds never get either behaviour.
        if (event.getSpawner().left().orElse(null) instanceof ApothSpawnerTile tile) {
            // The flag is set on the mob and on every passenger, so whole mounted groups vanish.
            if (CSStats.VANISHING.get().getValue(tile))
                event.getEntity().getSelfAndPassengers().forEach(e -> e.getPersistentData().putBoolean(VANISH_KEY, true));

            if (CSStats.STACKING.get().getValue(tile)) {
                Mob mob = event.getEntity();
                // Mounts and riders never stack, but the vanish flag set above still applies to
                // them.
                if (mob.isVehicle() || mob.isPassenger())
                    return;
                ServerLevel level = event.getLevel().getLevel();
                // Only mobs that already hold a count from 1 to 49 are candidates; a count of 0,
                // which is what getInt returns when the key is absent, means the mob never joined
                // a stack.
                List<Mob> anchors = level.getEntitiesOfClass(Mob.class,
                        new AABB(tile.getBlockPos()).inflate(MERGE_RADIUS),
                        e -> e != mob && e.getType() == mob.getType() && e.isAlive()
                                && e.getPersistentData().getInt(STACK_KEY) > 0
                                && e.getPersistentData().getInt(STACK_KEY) < MAX_STACK);
                // With no anchor nearby, this mob becomes one; persistence keeps it from
                // despawning while it holds the stack.
                if (anchors.isEmpty()) {
                    mob.getPersistentData().putInt(STACK_KEY, 1);
                    mob.setPersistenceRequired();
                } else {
                    // The first match wins, in whatever order getEntitiesOfClass returns them.
                    Mob anchor = anchors.get(0);
                    // Example: an anchor holding 3 goes to 4, and its name becomes the type's name
                    // followed by " x4".
                    int count = anchor.getPersistentData().getInt(STACK_KEY) + 1;
                    anchor.getPersistentData().putInt(STACK_KEY, count);
                    anchor.setCustomName(Component.empty().append(anchor.getType().getDescription())
                            .append(" x" + count));
                    // The new mob still enters the world; this flag makes the tick handler discard
                    // it and the drop and experience handlers cancel its rewards.
                    mob.getPersistentData().putBoolean(MERGED_KEY, true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        // Only server-side living entities are handled.
        if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide)
            return;
        var data = living.getPersistentData();
        if (data.getBoolean(MERGED_KEY)) {
            living.discard();
            // Cancelling stops the discarded entity from running the rest of this tick.
            event.setCanceled(true);
            return;
        }
        // Vanish-tagged entities are removed with reason KILLED as soon as they are dead or dying.
        if (living.isDeadOrDying() && data.getBoolean(VANISH_KEY))
            living.remove(Entity.RemovalReason.KILLED);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity living = event.getEntity();
        // This clears any custom name on a mob whose count is above 0, including names that
        // stacking did not set.
        if (!living.level().isClientSide && living.hasCustomName() && living.getPersistentData().getInt(STACK_KEY) > 0)
            living.setCustomName(null);
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity living = event.getEntity();
        if (living.level().isClientSide)
            return;
        var data = living.getPersistentData();
        // Merged mobs give no loot; their share is rolled on the anchor instead.
        if (data.getBoolean(MERGED_KEY)) {
            event.setCanceled(true);
            return;
        }
        int count = data.getInt(STACK_KEY);
        // The normal drops already cover the mob itself, so a count of 0 or 1 adds nothing and a
        // higher count adds count minus 1 rolls.
        if (count <= 1)
            return;
        ServerLevel level = (ServerLevel) living.level();
        // The doMobLoot game rule also covers the extra rolls.
        if (!level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT))
            return;

        // The loot context repeats the entity, position, damage source and attackers so conditions
        // in the table behave as they would on a normal kill.
        LootTable table = level.getServer().reloadableRegistries().getLootTable(living.getLootTable());
        DamageSource source = event.getSource();
        LootParams.Builder builder = new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, living)
                .withParameter(LootContextParams.ORIGIN, living.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, source)
                .withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
                .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());
        // A player killer also supplies LAST_DAMAGE_PLAYER and their luck, which player-only table
        // entries need.
        if (source.getEntity() instanceof Player player)
            builder = builder.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, player)
                    .withLuck(player.getLuck());
        LootParams params = builder.create(LootContextParamSets.ENTITY);

        // Roll the loot of the merged mobs and re-pack it by max stack size.
        List<ItemStack> pooled = new ArrayList<>();
        // Example: a count of 4 gives 3 extra rolls of the same params.
        for (int i = 1; i < count; i++)
            for (ItemStack stack : table.getRandomItems(params))
                pool(pooled, stack);
        // Each pooled stack becomes one item entity at the mob's position and is added to the
        // event's drops.
        for (ItemStack stack : pooled)
            event.getDrops().add(new ItemEntity(level, living.getX(), living.getY(), living.getZ(), stack));
    }

    /** Adds a loot stack into the pool, topping up matching stacks up to their max stack size. */
    private static void pool(List<ItemStack> pooled, ItemStack stack) {
        if (stack.isEmpty())
            return;
        // Partial stacks that match are filled first, and the incoming stack shrinks in place; for
        // example 60 of a 64-max item plus 10 leaves 64, and the remaining 6 go into a new entry.
        for (ItemStack existing : pooled) {
            if (existing.getCount() < existing.getMaxStackSize() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty())
                    return;
            }
        }
        // Only the leftover is appended, as a copy, so the pool owns its own stacks.
        pooled.add(stack.copy());
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        var data = event.getEntity().getPersistentData();
        if (data.getBoolean(MERGED_KEY)) {
            event.setCanceled(true);
            return;
        }
        int count = data.getInt(STACK_KEY);
        // The product is computed as a long and clamped, so a large count cannot overflow int; for
        // example 5 experience at count 4 gives 20.
        if (count > 1)
            event.setDroppedExperience((int) Math.min(Integer.MAX_VALUE, (long) event.getDroppedExperience() * count));
    }
}
