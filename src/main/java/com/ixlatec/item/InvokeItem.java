/*
 * Item that, when used with f_46443_ false, switches on the player's InvokerData once. It enables
 * the data, syncs it through ModNetwork.syncToTracking, plays a sound and two particle bursts at
 * the player, shows the attuned message, grants BECOME_INVOKER and calls m_41774_(1) on the held
 * stack unless f_35937_ is set. Further uses with the data already enabled only show the already
 * message.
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

public class InvokeItem extends Item {
    public InvokeItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All changes happen only when f_46443_ is false; otherwise the stack is returned
        // untouched.
        if (!level.f_46443_) {
            InvokerData data = InvokerDataProvider.get(player);
            // Requiring the data to be not yet enabled makes attunement one-shot; the else branch
            // is also taken when InvokerDataProvider returns null.
            if (data != null && !data.isEnabled()) {
                data.setEnabled(true);
                // The sync runs after setEnabled, so the state sent already has the flag set.
                ModNetwork.syncToTracking(player);

                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.2f);
                // Particles need a ServerLevel, so any other Level type skips both bursts; each is
                // centred 1.2 above m_20186_.
                if (level instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123809_,
                            player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(),
                            80, 0.6, 0.9, 0.6, 0.6d);
                    sl.m_8767_(ParticleTypes.f_123810_,
                            player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(),
                            30, 0.4, 0.7, 0.4, 0.05d);
                }
                player.m_5661_(Component.m_237115_("message.ixlatec.attuned"), true);
                if (player instanceof ServerPlayer sp) {
                    ModAdvancements.grant(sp, ModAdvancements.BECOME_INVOKER);
                }
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            } else {
                player.m_5661_(Component.m_237115_("message.ixlatec.already"), true);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // always enchanted look
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tips, TooltipFlag flag) {
        tips.add(Component.m_237115_("item.ixlatec.invoke.tooltip").m_130940_(ChatFormatting.GRAY));
    }
}
