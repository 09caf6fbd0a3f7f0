// A plain stand-in for the game's interface Tag (Minecraft 1.20.1), not the game's code.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8,
         TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12;

    /** getId(): the tag's type number */
    byte m_7060_();

    /** copy(): a deep copy */
    Tag m_6426_();
}
