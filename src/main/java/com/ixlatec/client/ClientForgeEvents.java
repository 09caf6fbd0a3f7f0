/*
 * Handles client-side game events for the Invoker. Key presses become orb or invoke packets to the
 * server, or open the eye editor. Each client tick counts down the local player's cooldowns and
 * spawns particles around the orbs of every enabled player. Player rendering hides invisible
 * Invokers and draws visible ones' orbs as small spinning blocks. Handlers read state through
 * InvokerDataProvider.get, skip players where it returns null, and ClientHooks.orbOffset positions
 * orbs for both particles and rendered blocks.
 */
package com.ixlatec.client;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.client.eyes.EyeEditorScreen;
import com.ixlatec.net.InvokeCastC2S;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.net.OrbKeyC2S;
import com.ixlatec.spell.OrbType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixlatec", value = Dist.CLIENT)
public class ClientForgeEvents {
    /**
     * Polls the ModKeys mappings, which ClientModEvents registers.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            // discard clicks while a GUI is open
            drainClicks();
            return;
        }
        InvokerData data = InvokerDataProvider.get(mc.f_91074_);
        boolean active = data != null && data.isEnabled();

        // Each loop repeats until m_90859_ returns false, sending one packet per queued press; it
        // keeps looping when inactive so the presses are drained rather than left for a later
        // event.
        while (ModKeys.QUAS.m_90859_()) {
            if (active) {
                ModNetwork.CHANNEL.sendToServer(new OrbKeyC2S(OrbType.QUAS));
            }
        }
        while (ModKeys.WEX.m_90859_()) {
            if (active) {
                ModNetwork.CHANNEL.sendToServer(new OrbKeyC2S(OrbType.WEX));
            }
        }
        while (ModKeys.EXORT.m_90859_()) {
            if (active) {
                ModNetwork.CHANNEL.sendToServer(new OrbKeyC2S(OrbType.EXORT));
            }
        }
        while (ModKeys.INVOKE.m_90859_()) {
            if (active) {
                ModNetwork.CHANNEL.sendToServer(new InvokeCastC2S());
            }
        }
        // Opens the eye editor on the local data, or shows the translated message in place of it
        // when the Invoker is off.
        while (ModKeys.EYES.m_90859_()) {
            if (active) {
                mc.m_91152_(new EyeEditorScreen(data, mc.f_91074_.m_108560_()));
            } else {
                mc.f_91074_.m_5661_(
                        Component.m_237115_("message.ixlatec.eyes_need_invoker"), true);
            }
        }
    }

    /**
     * The same loops with empty bodies, so presses made while the early-return branch applies are
     * thrown away instead of firing later.
     */
    private static void drainClicks() {
        while (ModKeys.QUAS.m_90859_()) {
        }
        while (ModKeys.WEX.m_90859_()) {
        }
        while (ModKeys.EXORT.m_90859_()) {
        }
        while (ModKeys.INVOKE.m_90859_()) {
        }
        while (ModKeys.EYES.m_90859_()) {
        }
    }

    /** Ticks local player cooldowns client-side and spawns invoked-orb particles. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so cooldowns drop once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // With no level, or while m_91104_ is true, both cooldowns and particles stop advancing.
        if (mc.f_91073_ == null || mc.m_91104_()) {
            return;
        }
        if (mc.f_91074_ != null) {
            InvokerData d = InvokerDataProvider.get(mc.f_91074_);
            if (d != null) {
                // Only the local player's cooldowns are ticked here; other players' data is read
                // just for their orbs.
                d.tickCooldowns();
            }
        }
        for (Player p : mc.f_91073_.m_6907_()) {
            if (p.m_20145_()) {
                continue; // the orbs vanish with the rendered player
            }
            InvokerData d = InvokerDataProvider.get(p);
            if (d == null || !d.isEnabled()) {
                continue;
            }
            List<OrbType> orbs = d.getOrbs();
            for (int i = 0; i < orbs.size(); i++) {
                // An orb emits a particle only when the random value is at most 0.35, which thins
                // the stream.
                if (mc.f_91073_.f_46441_.m_188501_() > 0.35f) {
                    continue;
                }
                // Partial tick 0 places particles at the orb's tick position.
                var off = ClientHooks.orbOffset(p, i, orbs.size(), 0f);
                // Exhaustive switch over OrbType, so adding an orb type will not compile until it
                // is given a particle.
                ParticleOptions particle = switch (orbs.get(i)) {
                    case QUAS -> ParticleTypes.f_175821_;
                    case WEX -> ParticleTypes.f_123799_;
                    case EXORT -> ParticleTypes.f_123744_;
                };
                mc.f_91073_.m_7106_(particle,
                        p.m_20185_() + off.f_82479_, p.m_20186_() + off.f_82480_, p.m_20189_() + off.f_82481_,
                        0, 0.01, 0);
            }
        }
    }

    /** Skips rendering invisible players who have the Invoker enabled. */
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!player.m_20145_()) {
            return;
        }
        InvokerData data = InvokerDataProvider.get(player);
        // Only enabled Invokers are cancelled, so other invisible players render as they otherwise
        // would.
        if (data != null && data.isEnabled()) {
            event.setCanceled(true);
        }
    }

    /**
     * Third-person rendering of invoked orbs floating around the player.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // Matches the pre-render check: invisible players get no orbs drawn.
        if (player.m_20145_()) {
            return;
        }
        InvokerData data = InvokerDataProvider.get(player);
        if (data == null || !data.isEnabled() || data.getOrbs().isEmpty()) {
            return;
        }
        PoseStack pose = event.getPoseStack();
        MultiBufferSource buffers = event.getMultiBufferSource();
        float partial = event.getPartialTick();
        // Tick count plus partial tick gives a smoothly rising base for the spin angles.
        float age = player.f_19797_ + partial;
        List<OrbType> orbs = data.getOrbs();
        var renderer = Minecraft.m_91087_().m_91289_();
        for (int i = 0; i < orbs.size(); i++) {
            OrbType orb = orbs.get(i);
            Vec3 off = ClientHooks.orbOffset(player, i, orbs.size(), partial);
            // Each orb pushes and pops its own pose so offsets, rotations and scale do not carry
            // into the next orb.
            pose.m_85836_();
            pose.m_85837_(off.f_82479_, off.f_82480_, off.f_82481_);
            // The i*120 and +i terms give each orb its own phase so they do not turn in lockstep,
            // and the sine keeps the tilt swinging between -25 and 25.
            pose.m_252781_(Axis.f_252436_.m_252977_(age * 5f + i * 120f));
            pose.m_252781_(Axis.f_252529_.m_252977_(25f * Mth.m_14031_(age * 0.07f + i)));
            float s = 0.4f;
            pose.m_85841_(s, s, s);
            // Shifting by half a unit after scaling centres the unit block model on the orb point,
            // which amounts to 0.2 world units each way at scale 0.4.
            pose.m_85837_(-0.5, -0.5, -0.5);
            // 15728880 = full block and sky light
            renderer.m_110912_(orbBlock(orb), pose, buffers,
                    15728880, OverlayTexture.f_118083_);
            pose.m_85849_();
        }
    }

    /**
     * Gives the default state of the block drawn for each orb type; like the particle switch, it
     * must cover every OrbType.
     */
    private static BlockState orbBlock(OrbType orb) {
        return switch (orb) {
            case QUAS -> Blocks.f_50568_.m_49966_();
            case WEX -> Blocks.f_152490_.m_49966_();
            case EXORT -> Blocks.f_50450_.m_49966_();
        };
    }
}
