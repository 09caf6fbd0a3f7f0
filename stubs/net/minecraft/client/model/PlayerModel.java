// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (1.20.1): a plain working replacement, not the game's
// code; only the head, which the mod's layer follows.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    /** head: pivot at the neck (0, 0, 0 in model pixels). */
    public final ModelPart f_102808_ = new ModelPart(0.0F, 0.0F, 0.0F);
    /** slim: thinner arms, which nothing here draws. */
    public PlayerModel(boolean slim) {
    }
}
