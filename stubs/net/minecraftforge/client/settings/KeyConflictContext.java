// Stand-in for Forge's net.minecraftforge.client.settings.KeyConflictContext: a plain working replacement, not
// Forge's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Always. */
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    /** While a screen is open. */
    GUI {
        @Override
        public boolean isActive() {
            return Minecraft.m_91087_().f_91080_ != null;
        }
    },
    /** While no screen is open. */
    IN_GAME {
        @Override
        public boolean isActive() {
            return Minecraft.m_91087_().f_91080_ == null;
        }
    }
}
