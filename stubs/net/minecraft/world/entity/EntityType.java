// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** The game's own types that the stand-in makes: players, and the mob that `spawn` places. */
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER =
            new EntityType<>((t, l) -> null, 0.6F, 1.8F, "minecraft:player");
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE = new EntityType<>(
            net.minecraft.world.entity.monster.Zombie::new, 0.6F, 1.95F, "minecraft:zombie");
    public static final EntityType<net.minecraft.world.entity.monster.Blaze> BLAZE = new EntityType<>(
            net.minecraft.world.entity.monster.Blaze::new, 0.6F, 1.8F, "minecraft:blaze");

    private final EntityFactory<T> factory;
    final float width;
    final float height;
    private String id;

    EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /** create(Level) */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    /** Set by the registry once the type is registered. */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of(EntityFactory, MobCategory): the category only steers natural spawning, which is not run here */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized(width, height) */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange(int): every entity is tracked here */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval(int): client copies follow every tick here */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** fireImmune() */
        public Builder<T> m_20719_() {
            return this;
        }

        /** build(String) */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }
}
