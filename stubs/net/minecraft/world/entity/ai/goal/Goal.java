// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** canUse() */
    public abstract boolean m_8036_();

    /** start() */
    public void m_8056_() {
    }
}
