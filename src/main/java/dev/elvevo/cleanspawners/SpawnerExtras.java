/*
 * Getters and setters for two boolean spawner flags, which the spawner tile mixin implements.
 */
package dev.elvevo.cleanspawners;

public interface SpawnerExtras {
    boolean cleanspawners$isNoParticles();

    void   cleanspawners$setNoParticles(boolean v);

    boolean cleanspawners$isVanishing();

    void   cleanspawners$setVanishing(boolean v);
}
