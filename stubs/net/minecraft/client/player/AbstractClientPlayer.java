// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.client.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    /** Stand-in: the location of each player's loaded skin (Minecraft.loadSkin), by UUID, so it outlives relog and respawn. */
    public static final Map<UUID, ResourceLocation> SKINS = new HashMap<>();

    /** getSkinTextureLocation(): the loaded skin's own location, else one by name (which no texture is at). */
    public ResourceLocation m_108560_() {
        return SKINS.getOrDefault(m_20148_(), new ResourceLocation("minecraft", "skins/" + getName().toLowerCase()));
    }

    /** getModelName(): "default" (wide arms) or "slim" */
    public String getModelName() {
        return "default";
    }
}
