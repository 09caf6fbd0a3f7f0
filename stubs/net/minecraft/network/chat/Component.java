// Stand-in for Minecraft's net.minecraft.network.chat.Component (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translated through the lang files. */
    String getString();

    /** translatable(key) */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0], true);
    }

    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    /** literal(text) */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, new Object[0], false);
    }
}
