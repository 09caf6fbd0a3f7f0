/*
 * Holds one player's Invoker state and moves it between three forms: the live object, a named tag
 * for saving, and a fixed-order byte stream. The orb list keeps at most three entries by dropping
 * the oldest. Cooldowns are a tick count per spell, indexed by ordinal, and the cast-spell set
 * records first casts. copyFrom moves every field at once between instances. save and load must
 * agree on key names, and writeToBuf and readFromBuf must agree on field order.
 */
package com.ixlatec.cap;

import com.ixlatec.spell.OrbType;
import com.ixlatec.spell.SpellType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

/**
 * Per-player Invoker state: enabled flag, currently invoked orbs, cooldowns.
 */
@AutoRegisterCapability
public class InvokerData {
    /** Maximum number of custom eye cells. */
    public static final int MAX_EYE_CELLS = 24;

    private boolean enabled = false;
    /** Currently invoked orbs, oldest first, max 3. */
    private final List<OrbType> orbs = new ArrayList<>(3);
    /**
     * One slot per SpellType, indexed by ordinal; tickCooldowns counts each slot down and stops at
     * zero.
     */
    private final int[] cooldowns = new int[SpellType.values().length];
    /** Spells this player has cast at least once. */
    private final EnumSet<SpellType> castSpells = EnumSet.noneOf(SpellType.class);
    private boolean scepter = false;
    /**
     * -1 means no cast recorded yet, which getLastCastSpell turns into null.
     */
    private int lastCastSpell = -1;
    private long lastCastTime = 0;
    /** Whether custom eyes are on. */
    private boolean eyesCustom = false;
    /** Painted eye cells; only meaningful while eyesCustom. */
    private long eyeMask = 0L;

    public boolean hasCustomEyes() {
        return eyesCustom;
    }

    public long getEyeMask() {
        return eyeMask;
    }

    public void setEyes(boolean custom, long mask) {
        this.eyesCustom = custom;
        // The mask is meaningless while custom eyes are off, so it is cleared.
        this.eyeMask = custom ? mask : 0L;
    }

    public boolean hasScepter() {
        return scepter;
    }

    public void setScepter(boolean scepter) {
        this.scepter = scepter;
    }

    /** Records the most recent cast. */
    public void setLastCast(SpellType spell, long gameTime) {
        this.lastCastSpell = spell.ordinal();
        this.lastCastTime = gameTime;
    }

    public SpellType getLastCastSpell() {
        return lastCastSpell < 0 ? null : SpellType.byOrdinal(lastCastSpell);
    }

    public long getLastCastTime() {
        return lastCastTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it bypass the three-entry
     * trim in addOrb.
     */
    public List<OrbType> getOrbs() {
        return orbs;
    }

    /**
     * Appends, then trims from the front: with QUAS, WEX, EXORT held, adding WEX leaves WEX,
     * EXORT, WEX.
     */
    public void addOrb(OrbType orb) {
        orbs.add(orb);
        while (orbs.size() > 3) {
            orbs.remove(0);
        }
    }

    public int getCooldown(SpellType spell) {
        return cooldowns[spell.ordinal()];
    }

    public void setCooldown(SpellType spell, int ticks) {
        cooldowns[spell.ordinal()] = ticks;
    }

    /**
     * Each positive entry drops by one per call and never goes below zero, so a cooldown of 40
     * reaches 0 after 40 calls.
     */
    public void tickCooldowns() {
        for (int i = 0; i < cooldowns.length; i++) {
            if (cooldowns[i] > 0) {
                cooldowns[i]--;
            }
        }
    }

    /** Marks a spell as cast; returns true if it was not cast before. */
    public boolean markSpellCast(SpellType spell) {
        return castSpells.add(spell);
    }

    public int castSpellCount() {
        return castSpells.size();
    }

    public void copyFrom(InvokerData other) {
        this.enabled = other.enabled;
        // The list and set are final and getOrbs hands out the list itself, so they are cleared
        // and refilled instead of replaced.
        this.orbs.clear();
        this.orbs.addAll(other.orbs);
        // Both arrays are sized from SpellType.values(), so copying this.cooldowns.length entries
        // always fits.
        System.arraycopy(other.cooldowns, 0, this.cooldowns, 0, this.cooldowns.length);
        this.castSpells.clear();
        this.castSpells.addAll(other.castSpells);
        this.scepter = other.scepter;
        this.lastCastSpell = other.lastCastSpell;
        this.lastCastTime = other.lastCastTime;
        this.eyesCustom = other.eyesCustom;
        this.eyeMask = other.eyeMask;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("enabled", enabled);
        // Orbs and cast spells are stored as ordinals, so reordering the OrbType or SpellType
        // constants changes what saved data loads back as.
        int[] orbArr = new int[orbs.size()];
        for (int i = 0; i < orbs.size(); i++) {
            orbArr[i] = orbs.get(i).ordinal();
        }
        tag.m_128385_("orbs", orbArr);
        tag.m_128385_("cooldowns", cooldowns.clone());
        int[] cast = castSpells.stream().mapToInt(Enum::ordinal).toArray();
        tag.m_128385_("castSpells", cast);
        tag.m_128379_("scepter", scepter);
        tag.m_128379_("eyesCustom", eyesCustom);
        tag.m_128356_("eyeMask", eyeMask);
        return tag;
    }

    public void load(CompoundTag tag) {
        enabled = tag.m_128471_("enabled");
        orbs.clear();
        for (int o : tag.m_128465_("orbs")) {
            orbs.add(OrbType.byOrdinal(o));
        }
        int[] cd = tag.m_128465_("cooldowns");
        // Copies only as many entries as both arrays hold: a shorter saved array leaves the later
        // cooldowns at their current value, and extra saved entries are ignored.
        for (int i = 0; i < cooldowns.length && i < cd.length; i++) {
            cooldowns[i] = cd[i];
        }
        castSpells.clear();
        for (int o : tag.m_128465_("castSpells")) {
            castSpells.add(SpellType.byOrdinal(o));
        }
        scepter = tag.m_128471_("scepter");
        eyesCustom = tag.m_128471_("eyesCustom");
        eyeMask = tag.m_128454_("eyeMask");
    }

    public void writeToBuf(FriendlyByteBuf buf) {
        buf.writeBoolean(enabled);
        // The orb count goes before the orb bytes so readFromBuf knows how many to read.
        buf.m_130130_(orbs.size());
        for (OrbType orb : orbs) {
            buf.writeByte(orb.ordinal());
        }
        for (int cd : cooldowns) {
            buf.m_130130_(cd);
        }
        buf.writeBoolean(scepter);
        // Shifted up by one so the no-cast value -1 is sent as 0; readFromBuf subtracts the one
        // again.
        buf.m_130130_(lastCastSpell + 1);
        buf.writeLong(lastCastTime);
        buf.writeBoolean(eyesCustom);
        buf.writeLong(eyeMask);
    }

    public void readFromBuf(FriendlyByteBuf buf) {
        enabled = buf.readBoolean();
        orbs.clear();
        int n = buf.m_130242_();
        for (int i = 0; i < n; i++) {
            orbs.add(OrbType.byOrdinal(buf.readByte()));
        }
        // No length is sent for cooldowns, so both sides must have the same number of SpellType
        // constants.
        for (int i = 0; i < cooldowns.length; i++) {
            cooldowns[i] = buf.m_130242_();
        }
        scepter = buf.readBoolean();
        lastCastSpell = buf.m_130242_() - 1;
        lastCastTime = buf.readLong();
        eyesCustom = buf.readBoolean();
        eyeMask = buf.readLong();
    }
}
