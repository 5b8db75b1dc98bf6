// Stand-in for Minecraft.
package net.minecraft.core.particles

interface ParticleOptions
