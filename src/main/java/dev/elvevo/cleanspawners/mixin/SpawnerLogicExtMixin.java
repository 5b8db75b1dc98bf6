/*
 * Redirects each Level.addParticle call made in the Apothic Spawners spawner logic's client tick,
 * so a particle is passed on unchanged unless the owning ApothSpawnerTile has its NO_PARTICLES
 * stat set.
 */
package dev.elvevo.cleanspawners.mixin;

import dev.elvevo.cleanspawners.CSStats;
import dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "dev.shadowsoffire.apothic_spawners.block.ApothSpawnerTile$SpawnerLogicExt")
public class SpawnerLogicExtMixin {

    /**
     * Smoke and flame only while the owning spawner has no Particle Damper.
     */
    @Redirect(method = "clientTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void cleanspawners$addParticle(Level level, ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // The cast through Object lets the mixin call BaseSpawner methods on the class it is
        // merged into; an entity owner, or a block entity that is not an ApothSpawnerTile, keeps
        // its particles.
        if (!(((BaseSpawner) (Object) this).getOwner().left().orElse(null) instanceof ApothSpawnerTile tile && CSStats.NO_PARTICLES.get().getValue(tile)))
            level.addParticle(particle, x, y, z, dx, dy, dz);
    }
}
