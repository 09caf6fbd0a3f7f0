// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (1.20.1): a plain working replacement, not the game's code.
// It runs the single-player world: the server level, its players and their client side in this one process.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.config.ModConfig;

public class MinecraftServer {
    private static MinecraftServer current;
    private static int worlds;

    private final int world = ++worlds;
    private final ServerLevel level;
    private final ClientLevel clientLevel;
    private final ServerAdvancementManager advancementManager = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
    private ServerPlayer localPlayer;
    private long gameTime;

    /** Starts the world: the server configs load from <gameDir>/world/serverconfig. */
    public MinecraftServer(Path gameDir) {
        current = this;
        ModConfig.loadAll(ModConfig.Type.SERVER, gameDir.resolve("world").resolve("serverconfig"));
        level = new ServerLevel(this);
        clientLevel = new ClientLevel(this, level.getPlacedBlocks());
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        mc.f_91074_ = null;
        mc.f_91073_ = clientLevel;
    }

    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel level() {
        return level;
    }

    public ClientLevel clientLevel() {
        return clientLevel;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** The player whose client is this process's. */
    public ServerPlayer getLocalPlayer() {
        return localPlayer;
    }

    /** getAdvancements() */
    public ServerAdvancementManager m_129889_() {
        return advancementManager;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        PlayerAdvancements a = advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements());
        a.setPlayer(player);
        return a;
    }

    /** A player logs in: it is placed, its client copy made, then PlayerLoggedInEvent and tracking. */
    public ServerPlayer join(String name, boolean local) {
        ServerPlayer player = new ServerPlayer(level, name, UUID.nameUUIDFromBytes((world + ":" + name).getBytes()));
        player.m_6034_(level.m_6907_().size() * 1.5, 64, 0);
        return logIn(player, local);
    }

    private ServerPlayer logIn(ServerPlayer player, boolean local) {
        place(player, local);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        for (var other : level.m_6907_()) {
            if (other == player) continue;
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
        }
        return player;
    }

    private void place(ServerPlayer player, boolean local) {
        level.m_7967_(player);
        if (local) localPlayer = player;
        syncClient();
    }

    /** The player logs out, saved to NBT, and back in as a new player read from it. */
    public ServerPlayer relog(ServerPlayer player) {
        CompoundTag saved = player.m_20240_(new CompoundTag());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_146870_();
        level.tickEntitiesRemoved();
        syncClient();
        ServerPlayer back = new ServerPlayer(level, player.getName(), player.m_20148_());
        back.m_20258_(saved);
        return logIn(back, player == localPlayer);
    }

    /** After death: a new player at the spawn, cloned from the old one, then PlayerRespawnEvent. */
    public ServerPlayer respawn(ServerPlayer dead) {
        level.tickEntitiesRemoved();
        ServerPlayer player = new ServerPlayer(level, dead.getName(), dead.m_20148_());
        player.m_6034_(0, 64, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        place(player, dead == localPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** One game tick: the server side, then the client side. */
    public void tick() {
        gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        level.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        syncClient();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Each server entity gets a client copy with its id, moved and removed with it. */
    public void syncClient() {
        Minecraft mc = Minecraft.m_91087_();
        for (Entity e : level.getAllEntities()) {
            if (e.m_213877_()) continue;
            Entity copy = clientLevel.m_6815_(e.m_19879_());
            if (copy == null) {
                if (e instanceof ServerPlayer sp) {
                    copy = sp == localPlayer ? new LocalPlayer(clientLevel, sp.getName(), sp.m_20148_())
                            : new RemotePlayer(clientLevel, sp.getName(), sp.m_20148_());
                    if (sp == localPlayer) mc.f_91074_ = (LocalPlayer) copy;
                } else {
                    copy = e.m_6095_().m_20615_(clientLevel);
                }
                copy.setId(e.m_19879_());
                clientLevel.m_7967_(copy);
            }
            copy.followServer(e);
        }
        for (Entity copy : clientLevel.getAllEntities()) {
            Entity e = level.m_6815_(copy.m_19879_());
            if (e == null || e.m_213877_()) clientLevel.removeEntity(copy.m_19879_());
        }
    }
}
