// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
