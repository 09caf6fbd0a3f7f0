// Stand-in for Forge's net.minecraftforge.client.event.InputEvent: a plain working replacement, not Forge's code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Keyboard and mouse input, posted on the Forge bus. */
public abstract class InputEvent extends Event {
    /** A key was pressed, released or repeated (GLFW key code, scan code, action, modifier bits). */
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
