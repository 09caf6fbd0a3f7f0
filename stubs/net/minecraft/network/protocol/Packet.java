// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.network.protocol;

/** A packet from the server to one player's client. */
public interface Packet<T> {
}
