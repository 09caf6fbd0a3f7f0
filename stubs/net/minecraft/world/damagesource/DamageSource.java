// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    /** getEntity(): the one who caused it */
    public Entity m_7639_() {
        return causing;
    }

    /** getDirectEntity() */
    public Entity m_7640_() {
        return direct;
    }

    @Override
    public String toString() {
        return type + (causing != null ? " by " + causing.getName() : "");
    }
}
