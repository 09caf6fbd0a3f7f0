// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
