// A plain stand-in for the game's class LongArrayTag (Minecraft 1.20.1), not the game's code.
package net.minecraft.nbt;

public class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    /** getAsLongArray() */
    public long[] m_128851_() { return data; }

    /** getId() */
    @Override public byte m_7060_() { return TAG_LONG_ARRAY; }

    /** copy() */
    @Override public LongArrayTag m_6426_() { return new LongArrayTag(data.clone()); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < data.length; i++) sb.append(i == 0 ? "" : ",").append(data[i]).append('L');
        return sb.append(']').toString();
    }
}
