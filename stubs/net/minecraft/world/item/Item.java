// Stand-in for Minecraft's net.minecraft.world.item.Item (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Properties properties) {
    }

    /** use(Level, Player, InteractionHand) */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** isFoil(ItemStack): the enchanted glint */
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    /** appendHoverText(ItemStack, Level, List, TooltipFlag) */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getDescriptionId(): item.<namespace>.<path> */
    public String m_5524_() {
        var id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    /** Stack size and rarity only show in the game's inventory and names, which are not run here. */
    public static class Properties {
        /** stacksTo(int) */
        public Properties m_41487_(int size) {
            return this;
        }

        /** rarity(Rarity) */
        public Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
