/*
 * Client-to-server request with no payload: the constructors and encode read and write nothing,
 * and handle does all work in a queued task. It checks the sender and that its InvokerData is
 * enabled, requires at least three orbs, resolves them to a SpellType and refuses while that
 * spell's cooldown is above zero. The cooldown is set and the data synced only when
 * SpellCaster.cast returns true.
 */
package com.ixlatec.net;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.spell.SpellCaster;
import com.ixlatec.spell.SpellType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to invoke the spell for the player's current orbs.
 * Server resolves the orb combination, applies cooldown, casts the spell, and
 * syncs back.
 */
public class InvokeCastC2S {
    public InvokeCastC2S() {
    }

    public InvokeCastC2S(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            InvokerData data = InvokerDataProvider.get(player);
            if (data == null || !data.isEnabled()) return;

            // Fewer than three orbs gives the need_orbs message and a low-pitch sound instead of
            // resolving.
            if (data.getOrbs().size() < 3) {
                player.m_5661_(Component.m_237115_("message.ixlatec.need_orbs"), true);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 0.6f, 0.6f);
                return;
            }
            SpellType spell = SpellType.resolve(data.getOrbs());
            // An orb combination with no matching spell is dropped with no feedback.
            if (spell == null) return;

            Component spellName = Component.m_237115_(spell.translationKey());

            int cd = data.getCooldown(spell);
            if (cd > 0) {
                // (cd + 19) / 20 rounds ticks up to whole seconds: 21 ticks gives 40 / 20 = 2,
                // while 20 ticks gives 39 / 20 = 1.
                player.m_5661_(
                        Component.m_237110_("message.ixlatec.cooldown", spellName, (cd + 19) / 20),
                        true);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 0.6f, 0.6f);
                return;
            }
            if (SpellCaster.cast(player, spell)) {
                data.setCooldown(spell, spell.cooldownTicks());
                player.m_5661_(Component.m_237110_("message.ixlatec.invoked", spellName), true);
                ModNetwork.syncToTracking(player);
            }
        });
        // This is set outside the queued task, so it runs before the work itself does.
        ctx.get().setPacketHandled(true);
    }
}
