// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (1.20.1): a plain working
// replacement, not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderers by entity type, and the player renderers by model name ("default", "slim"). */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();

    /** Stand-in: makes each registered type's renderer and the two player renderers. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this);
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        playerRenderers.clear();
        playerRenderers.put("default", new PlayerRenderer(context, false));
        playerRenderers.put("slim", new PlayerRenderer(context, true));
    }

    /** Stand-in: the player renderers by model name. */
    public Map<String, PlayerRenderer> getSkinMap() {
        return playerRenderers;
    }

    /** The entity's renderer: a player's by its model name, any other by its type; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            return (EntityRenderer<? super T>) playerRenderers.get(player.getModelName());
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
