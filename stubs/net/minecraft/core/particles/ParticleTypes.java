// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.core.particles;

/** The game's particle types that the mod spawns; their identity does not matter here, so each is named by its field. */
public class ParticleTypes {
    public static final ParticleOptions f_123744_ = of("f_123744_");
    public static final ParticleOptions f_123745_ = of("f_123745_");
    public static final ParticleOptions f_123747_ = of("f_123747_");
    public static final ParticleOptions f_123755_ = of("f_123755_");
    public static final ParticleOptions f_123756_ = of("f_123756_");
    public static final ParticleOptions f_123759_ = of("f_123759_");
    public static final ParticleOptions f_123762_ = of("f_123762_");
    public static final ParticleOptions f_123771_ = of("f_123771_");
    public static final ParticleOptions f_123796_ = of("f_123796_");
    public static final ParticleOptions f_123799_ = of("f_123799_");
    public static final ParticleOptions f_123809_ = of("f_123809_");
    public static final ParticleOptions f_123810_ = of("f_123810_");
    public static final ParticleOptions f_175821_ = of("f_175821_");
    public static final ParticleOptions f_175830_ = of("f_175830_");
    public static final ParticleOptions f_235902_ = of("f_235902_");

    private static ParticleOptions of(String name) {
        return new ParticleOptions() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
