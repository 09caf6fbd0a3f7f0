// A plain stand-in for the game's class IntArrayTag (Minecraft 1.20.1), not the game's code.
package net.minecraft.nbt;

public class IntArrayTag implements Tag {
    final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    /** getId() */
    @Override public byte m_7060_() { return TAG_INT_ARRAY; }

    /** copy() */
    @Override public IntArrayTag m_6426_() { return new IntArrayTag(data.clone()); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) sb.append(i == 0 ? "" : ",").append(data[i]);
        return sb.append(']').toString();
    }
}
