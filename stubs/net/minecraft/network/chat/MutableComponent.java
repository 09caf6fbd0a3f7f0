// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /** withStyle(ChatFormatting): text is shown plain here, so the style is not kept */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        String pattern = Language.translate(text);
        // Component arguments are flattened to their plain text here, while in the game they stay
        // components and keep their own style.
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
