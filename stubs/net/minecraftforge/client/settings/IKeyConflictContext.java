// Stand-in for Forge's net.minecraftforge.client.settings.IKeyConflictContext: a plain working replacement, not
// Forge's code.
package net.minecraftforge.client.settings;

/** When a key binding is in use, so that bindings sharing a key conflict only where both are. */
public interface IKeyConflictContext {
    boolean isActive();
}
