// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** indirectMagic(direct, owner) */
    public DamageSource m_269104_(Entity direct, Entity owner) {
        return new DamageSource("indirectMagic", direct, owner);
    }

    /** playerAttack(player) */
    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player, player);
    }

    /** genericKill() */
    public DamageSource m_287172_() {
        return new DamageSource("genericKill", null, null);
    }
}
