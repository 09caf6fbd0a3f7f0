// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The client's copy of the world: it sees the server's blocks and holds a client copy of each entity. */
public class ClientLevel extends Level {
    private final MinecraftServer server;

    public ClientLevel(MinecraftServer server, Map<BlockPos, BlockState> blocks) {
        super(true, blocks);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public long m_46467_() {
        return server.getGameTime();
    }

    /** addParticle(...): counted, as they are only seen */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.merge(particle.toString(), 1, Integer::sum);
    }

    /** entitiesForRendering() */
    public Iterable<Entity> entitiesForRendering() {
        return getAllEntities();
    }

    public void removeEntity(int id) {
        Entity e = entities.remove(id);
        if (e != null) e.m_146870_();
    }
}
