// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, new HashMap<>());
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public long m_46467_() {
        return server.getGameTime();
    }

    /** getEntity(UUID) */
    public Entity m_8791_(UUID id) {
        for (Entity e : entities.values()) {
            if (e.m_20148_().equals(id)) return e;
        }
        return null;
    }

    /** sendParticles(ParticleOptions, x, y, z, count, dx, dy, dz, speed): counted, as they are only seen */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(particle.toString(), count, Integer::sum);
        return count;
    }

    /** A sound is heard by the players within 16 blocks of it, so those are printed. */
    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (Player p : m_6907_()) {
            if (p != except && p.m_20182_().m_82554_(new net.minecraft.world.phys.Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5)) <= 16 * Math.max(1, volume)) {
                System.out.printf("[sound] %s at %d %d %d (volume %.1f, pitch %.2f)%n", sound, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), volume, pitch);
                return;
            }
        }
    }
}
