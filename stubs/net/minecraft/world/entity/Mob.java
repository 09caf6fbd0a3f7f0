// Stand-in for Minecraft's net.minecraft.world.entity.Mob (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's Mob, this one has no goal selector or navigation; only the target selector
 * ticks, after movement.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    /** registerGoals() */
    protected void m_8099_() {
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (target != null && !target.m_6084_()) target = null;
        f_21346_.tick(this);
    }

    /** getTarget() */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget(LivingEntity) */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** setPersistenceRequired() */
    public void m_21530_() {
        persistenceRequired = true;
    }
}
