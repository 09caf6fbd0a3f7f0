/*
 * Attunes the user's InvokerData to the scepter when the item is used: the data must exist and be
 * enabled, and its scepter flag must not already be set, or only a translated message is shown. On
 * success it sets the flag, syncs it with ModNetwork.syncToTracking, plays two sounds, sends two
 * particle bursts through a ServerLevel, shows a message, grants ModAdvancements.AGHANIM to a
 * ServerPlayer and may shrink the stack by one. A tooltip method adds five fixed translated lines.
 */
package com.ixlatec.item;

import com.ixlatec.advancement.ModAdvancements;
import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.net.ModNetwork;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ScepterItem extends Item {

    public ScepterItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack is taken before any checks so the same instance can be shrunk below and then
        // returned in the result holder.
        ItemStack stack = player.m_21120_(hand);
        // All checks and state changes sit behind this flag. When it is true, control goes
        // straight to the return with the stack unchanged.
        if (!level.f_46443_) {
            InvokerData data = InvokerDataProvider.get(player);
            // A missing capability and a disabled one get the same message, so the player has to
            // be enabled before attuning.
            if (data == null || !data.isEnabled()) {
                player.m_5661_(Component.m_237115_("message.ixlatec.scepter_need_invoker"), true);
            } else if (data.hasScepter()) {
                player.m_5661_(Component.m_237115_("message.ixlatec.scepter_already"), true);
            } else {
                // The flag is set before the sync call so that the sync is sent after the change.
                data.setScepter(true);
                // syncToTracking returns without sending when the player is not a ServerPlayer.
                ModNetwork.syncToTracking(player);
                // Attunement sounds and particle effects.
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 1.0f, 1.0f);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.2f, 0.8f);
                // Particles are sent only for a ServerLevel. For any other Level subtype the
                // sounds still play but no particles are sent.
                if (level instanceof ServerLevel sl) {
                    // The first burst is 60 particles raised 1.2 with a middle spread of 0.9 and
                    // speed 0.15. The second is 40 particles raised 0.2 with a middle spread of
                    // 0.1 and speed 0.06.
                    sl.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(),
                            60, 0.5D, 0.9D, 0.5D, 0.15D);
                    sl.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 0.2D, player.m_20189_(),
                            40, 0.6D, 0.1D, 0.6D, 0.06D);
                }
                player.m_5661_(Component.m_237115_("message.ixlatec.scepter_attuned"), true);
                // ModAdvancements.grant takes a ServerPlayer, so the advancement is skipped for
                // any other Player.
                if (player instanceof ServerPlayer sp) {
                    ModAdvancements.grant(sp, ModAdvancements.AGHANIM);
                }
                // When m_150110_().f_35937_ is true, the scepter is kept. Otherwise one item is
                // removed from the held stack.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        }
        // The boolean passed to m_19092_ is the same level.f_46443_ flag that gated the work
        // above.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Returns true for every stack, whatever its contents.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    /**
     * The five keys share the item.ixlatec.aghanims_scepter prefix that matches the registry name
     * in ModItems. The lines come in a fixed order: gray, aqua, aqua, gold, gold. The level
     * argument is not read.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("item.ixlatec.aghanims_scepter.tooltip").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("item.ixlatec.aghanims_scepter.ice_wall").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("item.ixlatec.aghanims_scepter.tornado").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("item.ixlatec.aghanims_scepter.sun_strike").m_130940_(ChatFormatting.GOLD));
        tip.add(Component.m_237115_("item.ixlatec.aghanims_scepter.chaos_meteor").m_130940_(ChatFormatting.GOLD));
    }
}
