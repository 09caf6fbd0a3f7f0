// A plain stand-in for the game's class CompoundTag (Minecraft 1.20.1), not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** getId() */
    @Override public byte m_7060_() { return TAG_COMPOUND; }

    /** copy(): deep */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    /** put(key, tag): returns the tag it replaced, or null */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    /** contains(key) */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** getAllKeys() */
    public Set<String> m_128431_() { return tags.keySet(); }

    /** putBoolean */
    public void m_128379_(String key, boolean v) { tags.put(key, new Value(TAG_BYTE, (byte) (v ? 1 : 0))); }

    /** getBoolean */
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, new Value(TAG_INT, v)); }

    /** getInt */
    public int m_128451_(String key) { return number(key).intValue(); }

    /** putLong */
    public void m_128356_(String key, long v) { tags.put(key, new Value(TAG_LONG, v)); }

    /** getLong */
    public long m_128454_(String key) { return number(key).longValue(); }

    /** putFloat */
    public void m_128350_(String key, float v) { tags.put(key, new Value(TAG_FLOAT, v)); }

    /** getFloat */
    public float m_128457_(String key) { return number(key).floatValue(); }

    /** putDouble */
    public void m_128347_(String key, double v) { tags.put(key, new Value(TAG_DOUBLE, v)); }

    /** getDouble */
    public double m_128459_(String key) { return number(key).doubleValue(); }

    /** putString */
    public void m_128359_(String key, String v) { tags.put(key, new Value(TAG_STRING, v)); }

    /** getString */
    public String m_128461_(String key) {
        return tags.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    /** putIntArray */
    public void m_128385_(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }

    /** getIntArray */
    public int[] m_128465_(String key) {
        return tags.get(key) instanceof IntArrayTag t ? t.data : new int[0];
    }

    /** getLongArray */
    public long[] m_128467_(String key) {
        return tags.get(key) instanceof LongArrayTag t ? t.m_128851_() : new long[0];
    }

    /** getCompound: a new empty one if missing */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** putUUID: stored as four ints */
    public void m_128362_(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        m_128385_(key, new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Not a UUID: " + key);
        return new UUID(((long) a[0] << 32) | (a[1] & 0xFFFFFFFFL), ((long) a[2] << 32) | (a[3] & 0xFFFFFFFFL));
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag t && t.data.length == 4;
    }

    private Number number(String key) {
        return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    /**
     * This always wraps the text in double quotes and escapes backslashes and double quotes,
     * unlike the game's StringTag.quoteAndEscape, which uses single quotes when a double quote
     * comes before any single quote in the text.
     */
    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** a single byte, int, long, float, double or string */
    private record Value(byte id, Object value) implements Tag {
        @Override public byte m_7060_() { return id; }
        @Override public Tag m_6426_() { return this; }

        @Override
        public String toString() {
            return switch (id) {
                case TAG_BYTE -> value + "b";
                case TAG_LONG -> value + "L";
                case TAG_FLOAT -> value + "f";
                case TAG_DOUBLE -> value + "d";
                case TAG_STRING -> quote((String) value);
                default -> String.valueOf(value);
            };
        }
    }
}
