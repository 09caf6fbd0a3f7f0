// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent: a plain working replacement, not Forge's
// code.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** The entity renderer events of the client's start, on the mod bus. */
public abstract class EntityRenderersEvent extends Event {
    /** Each entity type's renderer provider is registered. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
            this.providers = providers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }
    }

    /** The renderers exist; layers can be added to them. */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, PlayerRenderer> skins;

        public AddLayers(Map<String, PlayerRenderer> skins) {
            this.skins = skins;
        }

        /** The player renderer of a model name ("default", "slim"), or null. */
        public PlayerRenderer getSkin(String skinName) {
            return skins.get(skinName);
        }
    }
}
