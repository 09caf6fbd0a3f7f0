/*
 * Registers the Invoker's client assets on the mod event bus at startup. These are the five key
 * mappings that ClientForgeEvents polls, a renderer for each mod entity type, the eye layer on
 * both player skin renderers, and the HUD overlay.
 */
package com.ixlatec.client;

import com.ixlatec.client.render.ChaosMeteorRenderer;
import com.ixlatec.client.render.DeafeningBlastRenderer;
import com.ixlatec.client.render.EmpRenderer;
import com.ixlatec.client.render.ForgedSpiritRenderer;
import com.ixlatec.client.render.InvokerEyesLayer;
import com.ixlatec.client.render.SunStrikeRenderer;
import com.ixlatec.client.render.TornadoRenderer;
import com.ixlatec.registry.ModEntities;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixlatec", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(ModKeys.QUAS);
        event.register(ModKeys.WEX);
        event.register(ModKeys.EXORT);
        event.register(ModKeys.INVOKE);
        event.register(ModKeys.EYES);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SUN_STRIKE.get(), SunStrikeRenderer::new);
        event.registerEntityRenderer(ModEntities.CHAOS_METEOR.get(), ChaosMeteorRenderer::new);
        event.registerEntityRenderer(ModEntities.TORNADO.get(), TornadoRenderer::new);
        event.registerEntityRenderer(ModEntities.EMP.get(), EmpRenderer::new);
        event.registerEntityRenderer(ModEntities.DEAFENING_BLAST.get(), DeafeningBlastRenderer::new);
        // The ice wall gets NoopRenderer, so its entity draws nothing by itself.
        event.registerEntityRenderer(ModEntities.ICE_WALL.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.FORGED_SPIRIT.get(), ForgedSpiritRenderer::new);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Both player model variants get the eye layer; if getSkin returns null for one, that
        // variant is skipped.
        for (String skin : new String[]{"default", "slim"}) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer != null) {
                renderer.m_115326_(new InvokerEyesLayer(renderer));
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Drawn above every other overlay under the id invoker_hud.
        event.registerAboveAll("invoker_hud", new InvokerHud());
    }
}
