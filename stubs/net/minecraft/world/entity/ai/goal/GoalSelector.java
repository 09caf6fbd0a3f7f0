// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Mob;

public class GoalSelector {
    private final List<Object[]> goals = new ArrayList<>();

    /** addGoal(priority, Goal) */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Object[]{priority, goal});
        goals.sort(Comparator.comparingInt(g -> (int) g[0]));
    }

    /** Each tick the goals are tried in priority order until one has given the mob a target. */
    public void tick(Mob mob) {
        for (Object[] g : goals) {
            Goal goal = (Goal) g[1];
            if (goal.m_8036_()) goal.m_8056_();
            if (mob.m_5448_() != null) return;
        }
    }
}
