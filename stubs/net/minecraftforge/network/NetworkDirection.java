// Stand-in for Forge's net.minecraftforge.network.NetworkDirection (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
