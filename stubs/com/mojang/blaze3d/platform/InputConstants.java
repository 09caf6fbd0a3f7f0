// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (1.20.1): a plain working replacement, not the game's code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** Where a key code comes from: a keyboard key (GLFW key code), its scan code, or a mouse button. */
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    /** One key or button: its type and code. */
    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + value;
        }

        @Override
        public String toString() {
            return type + ":" + value;
        }
    }
}
