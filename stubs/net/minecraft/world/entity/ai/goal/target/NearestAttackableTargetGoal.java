// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

/**
 * While the mob has no target: the nearest living entity of the class within its follow range
 * (16 blocks without the attribute; an invisible one only from 7% of it), in sight if asked.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final boolean mustSee;
    private final Predicate<LivingEntity> selector;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustReach is ignored here; with it set, the game's goal also drops targets it can find no
     * path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.mustSee = mustSee;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() != null) return false;
        if (randomInterval > 0 && mob.f_19796_.m_188503_(randomInterval) != 0) return false;
        AttributeInstance follow = mob.m_21051_(Attributes.f_22277_);
        double range = follow == null ? 16 : follow.m_22135_();
        // Unlike the game's goal, this search does not skip creative or spectator players, and its
        // 7% range for an invisible target ignores worn armor.
        found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4, range), t -> t != mob && t.m_6084_()
                        && (selector == null || selector.test(t))
                        && t.m_20182_().m_82554_(mob.m_20182_()) <= (t.m_20145_() ? range * 0.07 : range)
                        && (!mustSee || canSee(t)))
                .stream().min(Comparator.comparingDouble(t -> t.m_20182_().m_82554_(mob.m_20182_()))).orElse(null);
        return found != null;
    }

    private boolean canSee(LivingEntity t) {
        return mob.m_9236_().m_45547_(new ClipContext(mob.m_146892_(), t.m_146892_(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, mob)).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }
}
