// Stand-in for Minecraft's net.minecraft.client.Minecraft (1.20.1): a plain working replacement, not the game's code.
// Besides the game's members it has the stand-in's entry points (initClient, pressKey, mouse, escape, screenshot,
// renderFrame, loadSkin) that the loader and the example game call.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import org.lwjgl.glfw.GLFW;

/** The client: its player, level, open screen, options, font, textures and renderers. */
public class Minecraft {
    /** The GUI size in GUI pixels: a 1280x720 window at GUI scale 2. */
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    public static final int GUI_SCALE = 2;
    /** Packed light of block light 15 and sky light 15: full daylight. */
    private static final int FULL_BRIGHT = 15728880;

    private static Minecraft instance;

    /** player: the local player, or null outside a world. */
    public LocalPlayer f_91074_;
    /** level: the client level, or null outside a world. */
    public ClientLevel f_91073_;
    /** screen: the open screen, or null. */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();

    private final TextureManager textureManager = new TextureManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final ForgeGui gui = new ForgeGui(this);
    private double mouseX;
    private double mouseY;

    /** getInstance() */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** setScreen(Screen): opens it at the GUI size; null closes the open one. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[screen] opened: " + screen.getTitle().getString());
        } else if (old != null) {
            System.out.println("[screen] closed: " + old.getTitle().getString());
        }
    }

    /** isPaused(): a screen that pauses the game is open. */
    public boolean m_91104_() {
        return f_91080_ != null && f_91080_.m_7043_();
    }

    /** getBlockRenderer() */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getTextureManager() */
    public TextureManager m_91097_() {
        return textureManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    // ---- The stand-in's entry points ---------------------------------------------------------

    /** The client registration events on the mod bus, in the game's order, with the renderers made in between. */
    public void initClient(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent());
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        entityRenderDispatcher.createRenderers(providers);
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.getSkinMap()));
        modBus.post(new RegisterGuiOverlaysEvent(overlays));
    }

    /**
     * A key pressed by name ("z", "7", "space"): each registered mapping on it gets a click, then InputEvent.Key. F1
     * hides or shows the GUI, as in the game.
     */
    public void pressKey(String name) {
        if (name.equalsIgnoreCase("f1")) {
            f_91066_.f_92062_ = !f_91066_.f_92062_;
            System.out.println("[key] f1: GUI " + (f_91066_.f_92062_ ? "hidden" : "shown"));
            return;
        }
        int key = keyCode(name);
        if (key < 0) {
            System.out.println("[key] unknown key: " + name);
            return;
        }
        boolean bound = false;
        for (KeyMapping mapping : KeyMapping.ALL) {
            if (mapping.getKey().getValue() == key
                    && mapping.getKey().getType() == com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM) {
                mapping.click();
                bound = true;
            }
        }
        if (!bound) System.out.println("[key] no key mapping is bound to " + name);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0));
    }

    private static int keyCode(String name) {
        String n = name.toLowerCase();
        if (n.length() == 1 && n.charAt(0) >= 'a' && n.charAt(0) <= 'z') return GLFW.GLFW_KEY_A + (n.charAt(0) - 'a');
        if (n.length() == 1 && n.charAt(0) >= '0' && n.charAt(0) <= '9') return GLFW.GLFW_KEY_0 + (n.charAt(0) - '0');
        if (n.equals("space")) return GLFW.GLFW_KEY_SPACE;
        return -1;
    }

    /** The left mouse button on the open screen at GUI pixels x, y: "click", "drag" (from the last position) or "release". */
    public void mouse(String action, double x, double y) {
        double dx = x - mouseX;
        double dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (f_91080_ == null) {
            System.out.println("[mouse] no screen is open");
            return;
        }
        switch (action) {
            case "click" -> f_91080_.m_6375_(x, y, 0);
            case "drag" -> f_91080_.m_7979_(x, y, 0, dx, dy);
            case "release" -> f_91080_.m_6348_(x, y, 0);
            default -> throw new IllegalArgumentException("mouse action must be click, drag or release: " + action);
        }
    }

    /** Esc: the open screen closes itself. */
    public void escape() {
        if (f_91080_ == null) {
            System.out.println("[key] escape: no screen is open");
            return;
        }
        f_91080_.m_7379_();
    }

    /**
     * The HUD overlays and then the open screen (at the last mouse position), over a plain backdrop standing for the
     * world, saved as a PNG of the window (the GUI at scale 2).
     */
    public void screenshot(Path png) {
        GuiGraphics g = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT, GUI_SCALE);
        g.m_280509_(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF4A5A6A);
        for (IGuiOverlay overlay : overlays.values()) {
            overlay.render(gui, g, 0.0F, GUI_WIDTH, GUI_HEIGHT);
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(g, (int) mouseX, (int) mouseY, 0.0F);
        }
        try {
            if (png.getParent() != null) Files.createDirectories(png.getParent());
            ImageIO.write(g.image(), "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("[screenshot] " + png);
    }

    /**
     * One frame, seen from the local player's eyes: each entity of the level through its renderer (a player through
     * the render-player events and its renderer's layers), with one line per entity saying what it drew.
     */
    public void renderFrame(PrintStream out) {
        if (f_91073_ == null) {
            out.println("[render] no level");
            return;
        }
        Vec3 camera = f_91074_ != null ? f_91074_.m_146892_() : new Vec3(0, 0, 0);
        Frustum frustum = new Frustum();
        float partialTick = 0.0F;
        int count = 0;
        for (Entity entity : f_91073_.entitiesForRendering()) {
            count++;
            String name = "[render] " + entity.m_6095_() + " #" + entity.m_19879_();
            MultiBufferSource.Counting buffers = new MultiBufferSource.Counting();
            PoseStack pose = new PoseStack();
            pose.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_,
                    entity.m_20189_() - camera.f_82481_);
            EntityRenderer<? super Entity> renderer = entityRenderDispatcher.getRenderer(entity);
            if (renderer == null) {
                out.println(name + ": no renderer");
                continue;
            }
            if (entity instanceof AbstractClientPlayer player) {
                PlayerRenderer playerRenderer = entityRenderDispatcher.getSkinMap().get(player.getModelName());
                name += " (" + player.getModelName() + " model)";
                if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, playerRenderer, partialTick, pose,
                        buffers, FULL_BRIGHT))) {
                    out.println(name + ": skipped, RenderPlayerEvent.Pre canceled");
                    continue;
                }
                playerRenderer.m_7392_(player, player.m_146908_(), partialTick, pose, buffers, FULL_BRIGHT);
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, playerRenderer, partialTick, pose,
                        buffers, FULL_BRIGHT));
            } else {
                if (!renderer.m_5523_(entity, frustum, camera.f_82479_, camera.f_82480_, camera.f_82481_)) {
                    out.println(name + ": skipped, not in view");
                    continue;
                }
                renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, buffers, FULL_BRIGHT);
            }
            out.println(name + ": " + drawn(buffers) + (pose.clear() ? "" : " (pose stack left unbalanced)"));
        }
        if (count == 0) out.println("[render] no entities");
    }

    private static String drawn(MultiBufferSource.Counting buffers) {
        List<String> parts = new ArrayList<>();
        buffers.vertices().forEach((type, n) -> parts.add(n + " vertices " + type + " in colours "
                + buffers.colours().get(type)));
        buffers.blocks().forEach((block, n) -> parts.add(n + (n == 1 ? " block " : " blocks ") + block));
        return parts.isEmpty() ? "drew nothing" : String.join(", ", parts);
    }

    /** The local player's skin from a PNG, registered as its skin texture. */
    public void loadSkin(Path png) {
        BufferedImage image;
        try {
            image = ImageIO.read(png.toFile());
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            System.out.println("[skin] not a readable PNG: " + png);
            return;
        }
        // As the game names a skin by the hash of its image, each skin has a location of its own.
        int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        ResourceLocation location = new ResourceLocation("minecraft", "skins/" + Integer.toHexString(Arrays.hashCode(argb)));
        textureManager.register(location, new DynamicTexture(image));
        AbstractClientPlayer.SKINS.put(f_91074_.m_20148_(), location);
        System.out.println("[skin] " + image.getWidth() + "x" + image.getHeight() + " skin loaded as "
                + f_91074_.m_108560_());
    }
}
