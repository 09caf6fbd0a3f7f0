package com.ixlatec.client.eyes;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

/** Auto-detects the eye pixels of a player skin by reading the skin texture back from the GPU
 *  and running {@link FaceAnalysis} on the face. Results are cached per skin; a texture that
 *  cannot be read yet is retried after a short delay. */
public final class EyeDetector {
    private static final Logger LOGGER = LogUtils.getLogger();

    public record SkinFace(long mask, int width, int height) {}

    private static final SkinFace FALLBACK = new SkinFace(EyeMask.DEFAULT, 64, 64);
    private static final long RETRY_MS = 1000;
    /**
     * Plain HashMaps without locking, so every call to forSkin has to come from the same thread.
     */
    private static final Map<ResourceLocation, SkinFace> CACHE = new HashMap<>();
    private static final Map<ResourceLocation, Long> RETRY_AT = new HashMap<>();

    private EyeDetector() {}

    public static SkinFace forSkin(ResourceLocation skin) {
        SkinFace cached = CACHE.get(skin);
        if (cached != null) return cached;
        long now = System.currentTimeMillis();
        Long retryAt = RETRY_AT.get(skin);
        // Inside the retry window the fallback is returned without touching the texture again.
        if (retryAt != null && now < retryAt) return FALLBACK;
        try {
            SkinFace face = readAndDetect(skin);
            if (face == null) {
                // Texture not usable yet -> no cache, try again soon.
                RETRY_AT.put(skin, now + RETRY_MS);
                return FALLBACK;
            }
            CACHE.put(skin, face);
            return face;
        } catch (Throwable t) {
            LOGGER.warn("Could not auto-detect eyes for skin {}, using the standard eyes", skin, t);
            // Unlike a null result, an exception is cached, so this skin is not read again.
            CACHE.put(skin, FALLBACK);
            return FALLBACK;
        }
    }

    private static SkinFace readAndDetect(ResourceLocation skin) {
        AbstractTexture texture = Minecraft.m_91087_().m_91097_().m_118506_(skin);
        RenderSystem.bindTexture(texture.m_117963_());
        int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        // The face lies in texture rows 8 to 15 at scale 1, so 64x32 is enough; anything smaller
        // counts as not ready and is retried.
        if (width < 64 || height < 32) return null;

        // try-with-resources frees the image even if the analysis throws.
        try (NativeImage image = new NativeImage(width, height, false)) {
            image.m_85045_(0, false);
            return new SkinFace(FaceAnalysis.findEyes(width, height, image::m_84985_), width, height);
        }
    }
}
