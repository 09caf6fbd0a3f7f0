// Stand-in for Forge's net.minecraftforge.fml.LogicalSide (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }

    public boolean isClient() {
        return this == CLIENT;
    }
}
