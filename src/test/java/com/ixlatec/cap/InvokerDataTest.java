/*
 * Four independent tests check InvokerData, SpellType, InvokerDataProvider and SyncInvokerS2C with
 * no world running. Each test builds its own data, so no state passes between them and their order
 * does not matter. The NBT test saves through one provider and loads into a second one. The sync
 * test writes an entity id followed by the payload into one buffer, then reads both back through
 * the message's buffer constructor.
 */
package com.ixlatec.cap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlatec.net.SyncInvokerS2C;
import com.ixlatec.spell.OrbType;
import com.ixlatec.spell.SpellType;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

import static com.ixlatec.spell.OrbType.EXORT;
import static com.ixlatec.spell.OrbType.QUAS;
import static com.ixlatec.spell.OrbType.WEX;

/** The rules the jobs rest on that need no world: spell resolution, the orb queue, cooldowns, NBT and the sync buffer. */
class InvokerDataTest {

    @Test
    void resolveCountsOrbsWhateverTheirOrder() {
        // The ten cases cover every multiset of three orbs from three types (5 choose 3 = 10),
        // each given in a mixed order, so resolve must match on counts and not on sequence.
        assertEquals(SpellType.COLD_SNAP, SpellType.resolve(List.of(QUAS, QUAS, QUAS)));
        assertEquals(SpellType.GHOST_WALK, SpellType.resolve(List.of(WEX, QUAS, QUAS)));
        assertEquals(SpellType.ICE_WALL, SpellType.resolve(List.of(QUAS, EXORT, QUAS)));
        assertEquals(SpellType.TORNADO, SpellType.resolve(List.of(WEX, WEX, QUAS)));
        assertEquals(SpellType.DEAFENING_BLAST, SpellType.resolve(List.of(EXORT, WEX, QUAS)));
        assertEquals(SpellType.EMP, SpellType.resolve(List.of(WEX, WEX, WEX)));
        assertEquals(SpellType.ALACRITY, SpellType.resolve(List.of(WEX, EXORT, WEX)));
        assertEquals(SpellType.SUN_STRIKE, SpellType.resolve(List.of(EXORT, EXORT, EXORT)));
        assertEquals(SpellType.FORGE_SPIRIT, SpellType.resolve(List.of(EXORT, QUAS, EXORT)));
        assertEquals(SpellType.CHAOS_METEOR, SpellType.resolve(List.of(EXORT, EXORT, WEX)));
        // Two orbs and four orbs both give null, so a spell needs exactly three orbs and not
        // merely at least three.
        assertNull(SpellType.resolve(List.of(QUAS, WEX)));
        assertNull(SpellType.resolve(List.of(QUAS, QUAS, QUAS, QUAS)));
    }

    @Test
    void orbsKeepTheNewestThreeAndCooldownsStopAtZero() {
        InvokerData data = new InvokerData();
        // Four orbs go into a queue that keeps three, so the oldest, QUAS, drops out and the rest
        // stay oldest first.
        for (OrbType orb : List.of(QUAS, WEX, EXORT, WEX)) data.addOrb(orb);
        assertEquals(List.of(WEX, EXORT, WEX), data.getOrbs());
        // A cooldown of 1 ticked twice: the first tick reaches 0, and the second must leave it at
        // 0 rather than -1.
        data.setCooldown(SpellType.EMP, 1);
        data.tickCooldowns();
        data.tickCooldowns();
        assertEquals(0, data.getCooldown(SpellType.EMP));
    }

    @Test
    void providerSavesAndLoadsThroughNbt() {
        InvokerDataProvider saved = new InvokerDataProvider();
        // getCapability gives a Forge LazyOptional; resolve() turns it into an Optional, and
        // orElseThrow fails the test if no data is attached.
        InvokerData data = saved.getCapability(InvokerDataProvider.INVOKER_DATA).resolve().orElseThrow();
        data.setEnabled(true);
        data.addOrb(EXORT);
        data.addOrb(QUAS);
        data.setCooldown(SpellType.SUN_STRIKE, 123);
        // The loaded copy's markSpellCast returns false for TORNADO further down, which shows this
        // mark survives NBT.
        data.markSpellCast(SpellType.TORNADO);
        data.setScepter(true);
        // 0b1011 sets bits 0, 1 and 3.
        data.setEyes(true, 0b1011L);
        data.setLastCast(SpellType.EMP, 50);

        InvokerDataProvider loaded = new InvokerDataProvider();
        // The second provider sees only the saved tag, so every check below reads back what went
        // through NBT.
        loaded.deserializeNBT(saved.serializeNBT());
        InvokerData back = loaded.getCapability(InvokerDataProvider.INVOKER_DATA).resolve().orElseThrow();
        assertTrue(back.isEnabled());
        assertEquals(List.of(EXORT, QUAS), back.getOrbs());
        assertEquals(123, back.getCooldown(SpellType.SUN_STRIKE));
        assertFalse(back.markSpellCast(SpellType.TORNADO));
        assertTrue(back.hasScepter());
        assertEquals(0b1011L, back.getEyeMask());
        // The last cast is only carried by the network buffer.
        assertNull(back.getLastCastSpell());

        // A tag without the fields loads the defaults.
        back.load(new CompoundTag());
        // Loading an empty tag resets these values even though the object held true values and
        // orbs a moment ago.
        assertFalse(back.isEnabled());
        assertTrue(back.getOrbs().isEmpty());
        assertFalse(back.hasCustomEyes());
    }

    @Test
    void syncMessageCarriesTheDataThroughTheBuffer() {
        InvokerData data = new InvokerData();
        data.setEnabled(true);
        data.addOrb(WEX);
        data.setCooldown(SpellType.CHAOS_METEOR, 600);
        data.setLastCast(SpellType.ICE_WALL, 4242L);
        // Only bit 63 and bit 0 are set, so an encoding that dropped the sign bit or cut the value
        // to an int would lose bit 63.
        data.setEyes(true, Long.MIN_VALUE | 1L);

        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The 77 written ahead of the payload is read back as getEntityId(), so this order must
        // match what the message's constructor reads.
        buf.m_130130_(77);
        data.writeToBuf(buf);
        SyncInvokerS2C msg = new SyncInvokerS2C(buf);
        // No bytes remain, so the constructor read exactly what was written, no more and no less.
        assertFalse(buf.isReadable());

        InvokerData got = msg.getPayload();
        assertEquals(77, msg.getEntityId());
        assertTrue(got.isEnabled());
        assertEquals(List.of(WEX), got.getOrbs());
        assertEquals(600, got.getCooldown(SpellType.CHAOS_METEOR));
        // Unlike NBT, the buffer carries the last cast spell and its time.
        assertEquals(SpellType.ICE_WALL, got.getLastCastSpell());
        assertEquals(4242L, got.getLastCastTime());
        assertEquals(Long.MIN_VALUE | 1L, got.getEyeMask());
    }
}
