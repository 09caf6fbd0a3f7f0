// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
