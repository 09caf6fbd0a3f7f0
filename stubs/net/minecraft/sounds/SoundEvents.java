// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The game's sounds that the mod plays; their identity does not matter here, so each is named by its field. */
public class SoundEvents {
    /** a Holder in the game, as this one is */
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(of("f_12209_"));
    public static final SoundEvent f_11668_ = of("f_11668_");
    public static final SoundEvent f_11671_ = of("f_11671_");
    public static final SoundEvent f_11701_ = of("f_11701_");
    public static final SoundEvent f_11705_ = of("f_11705_");
    public static final SoundEvent f_11736_ = of("f_11736_");
    public static final SoundEvent f_11739_ = of("f_11739_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11874_ = of("f_11874_");
    public static final SoundEvent f_11893_ = of("f_11893_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11932_ = of("f_11932_");
    public static final SoundEvent f_11936_ = of("f_11936_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_11986_ = of("f_11986_");
    public static final SoundEvent f_12052_ = of("f_12052_");
    public static final SoundEvent f_12089_ = of("f_12089_");
    public static final SoundEvent f_12090_ = of("f_12090_");
    public static final SoundEvent f_12314_ = of("f_12314_");
    public static final SoundEvent f_12496_ = of("f_12496_");
    public static final SoundEvent f_12513_ = of("f_12513_");
    public static final SoundEvent f_12558_ = of("f_12558_");
    public static final SoundEvent f_144203_ = of("f_144203_");
    public static final SoundEvent f_144205_ = of("f_144205_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent f_215771_ = of("f_215771_");
    public static final SoundEvent f_276532_ = of("f_276532_");

    /**
     * Nothing is registered here, while the game puts each of its sound events into the sound
     * event registry.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
