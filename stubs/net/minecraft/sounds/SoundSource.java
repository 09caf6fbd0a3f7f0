// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
