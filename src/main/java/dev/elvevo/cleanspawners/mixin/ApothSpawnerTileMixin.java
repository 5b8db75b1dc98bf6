package dev.elvevo.cleanspawners.mixin;

import dev.elvevo.cleanspawners.SpawnerExtras;
import dev.shadowsoffire.apotheosis.spawn.spawner.ApothSpawnerTile;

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

    /**
     * Runs before the original save body; the keys must match those read in load, or the flags are
     * lost on reload.
     */
    @Inject(method = "saveAdditional", at = @At("HEAD"))
    private void cleanspawners$save(CompoundTag tag, CallbackInfo ci) {
        tag.m_128379_("cleanspawners:no_particles", cleanspawners$noParticles);
        tag.m_128379_("cleanspawners:vanishing",    cleanspawners$vanishing);
    }

    /**
     * Runs at the start of every load, so both flags are overwritten from the tag.
     */
    @Inject(method = "load", at = @At("HEAD"))
    private void cleanspawners$load(CompoundTag tag, CallbackInfo ci) {
        cleanspawners$noParticles = tag.m_128471_("cleanspawners:no_particles");
        cleanspawners$vanishing   = tag.m_128471_("cleanspawners:vanishing");
    }

    @Override public boolean cleanspawners$isNoParticles()            { return cleanspawners$noParticles; }
    @Override public void    cleanspawners$setNoParticles(boolean v)   { cleanspawners$noParticles = v; }
    @Override public boolean cleanspawners$isVanishing()               { return cleanspawners$vanishing; }
    @Override public void    cleanspawners$setVanishing(boolean v)     { cleanspawners$vanishing = v; }
}
