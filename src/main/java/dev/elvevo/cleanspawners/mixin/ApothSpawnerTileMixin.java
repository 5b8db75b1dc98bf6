/*
 * Merges two boolean flags into ApothSpawnerTile and exposes them through SpawnerExtras, so other
 * code can cast a tile to that interface to read or change them. Each flag is stored in its own
 * field on each tile. The flags persist with the tile's NBT: they are written when the tile saves
 * and read back when it loads, both before the tile's own logic runs.
 */
package dev.elvevo.cleanspawners.mixin;

import dev.elvevo.cleanspawners.SpawnerExtras;
import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ApothSpawnerTile.class)
public class ApothSpawnerTileMixin implements SpawnerExtras {

    @Unique private boolean cleanspawners$noParticles = false;
    @Unique private boolean cleanspawners$vanishing   = false;

    @Inject(method = "saveAdditional", at = @At("HEAD"))
    private void cleanspawners$save(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // This runs at HEAD, so both keys go into the tag before the tile writes its own data,
        // under a "cleanspawners:" prefix.
        tag.putBoolean("cleanspawners:no_particles", cleanspawners$noParticles);
        tag.putBoolean("cleanspawners:vanishing",    cleanspawners$vanishing);
    }

    @Inject(method = "loadAdditional", at = @At("HEAD"))
    private void cleanspawners$load(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // CompoundTag.getBoolean returns false for a missing key, so a tag without these entries
        // loads with both flags off.
        cleanspawners$noParticles = tag.getBoolean("cleanspawners:no_particles");
        cleanspawners$vanishing   = tag.getBoolean("cleanspawners:vanishing");
    }

    @Override public boolean cleanspawners$isNoParticles()            { return cleanspawners$noParticles; }
    @Override public void    cleanspawners$setNoParticles(boolean v)   { cleanspawners$noParticles = v; }
    @Override public boolean cleanspawners$isVanishing()               { return cleanspawners$vanishing; }
    @Override public void    cleanspawners$setVanishing(boolean v)     { cleanspawners$vanishing = v; }
}
