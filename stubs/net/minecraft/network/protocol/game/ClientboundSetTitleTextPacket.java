// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitleTextPacket implements Packet<Object> {
    private final Component text;

    public ClientboundSetTitleTextPacket(Component text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "title " + text.getString();
    }
}
