// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public abstract class Player extends LivingEntity {
    static {
        // The game's player also gets attack speed and luck, left out here.
        DefaultAttributes.put(EntityType.PLAYER, AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_)
                .m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1.0).m_22265_());
    }

    private final String name;
    private final Abilities abilities = new Abilities();
    public boolean spectator;

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * This stub always gives 1.62, while in the game a crouching or swimming player's eyes sit
     * lower.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    /** displayClientMessage(Component, boolean actionBar) */
    public void m_5661_(Component message, boolean actionBar) {
        // This stub prints to standard output instead of showing the text on the player's screen.
        System.out.println("[" + name + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }

    /** getAbilities() */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isSpectator() */
    @Override
    public boolean m_5833_() {
        return spectator;
    }

    /** tick(), between the two PlayerTickEvent phases of its side */
    @Override
    public void m_8119_() {
        LogicalSide side = m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this, side));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this, side));
    }

    /** Players move by their client's input, not by the server's mob physics. */
    @Override
    protected void aiStep() {
    }
}
