/*
 * Casts each spell in a TestGame through the invoke key and reads the effects back from the game's
 * printed status. spawn, line, hp, y and blocks parse the status output. hp scales base damage by
 * the configured damageMultiplier, so the expected health follows the config. The player stands at
 * 0 64 0 looking along +z, and most checks count ticks at 20 per second.
 */
package com.ixlatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlatec.config.InvokerConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/**
 * Issue 4: each spell cast in the example game through the invoke message (press r), its effect
 * read from what the game prints. The player stands at 0 64 0 looking along +z.
 */
class SpellsTest {

    /** Spawns a zombie (20 health) on the ground and returns its name, e.g. "minecraft:zombie #7". */
    private static String spawn(TestGame t, double x, double z) {
        // The spawn output is cut between "] " and " with" to get the mob's name.
        String out = t.run("spawn " + x + " 64 " + z);
        return out.substring(out.indexOf("] ") + 2, out.indexOf(" with"));
    }

    /** The status line of the player ("Dev"), of the named entity or of the first of a type; "" if none. */
    private static String line(TestGame t, String name) {
        // Matches either the entity's own line or a "near:" line that starts with the name.
        return Arrays.stream(t.run("status").split("\n"))
                .filter(l -> l.startsWith("[status] " + name + " ") || l.startsWith("[status] near: " + name + " "))
                .findFirst().orElse("");
    }

    /** The health shown after hits of these base damages, which go through damageMultiplier. */
    private static String hp(double... hits) {
        // For example, hits 4 and 2 at multiplier 1.0 give "health 14.0/20.0".
        return String.format("health %.1f/20.0", 20 - Arrays.stream(hits).sum() * InvokerConfig.DAMAGE_MULTIPLIER.get());
    }

    /** The y coordinate in a status line. */
    private static double y(String line) {
        // After " at " come x, y and z separated by spaces, so index 1 is y.
        return Double.parseDouble(line.substring(line.indexOf(" at ") + 4).split(" ")[1]);
    }

    /** The positions of the placed blocks of this kind, from `status`. */
    private static Set<String> blocks(TestGame t, String block) {
        String s = t.run("status");
        int i = s.indexOf("[status] blocks " + block + " x");
        // Takes the space-separated positions between ": " and the end of that line; a missing
        // block kind gives an empty set.
        return i < 0 ? Set.of() : new HashSet<>(Arrays.asList(s.substring(s.indexOf(": ", i) + 2, s.indexOf('\n', i)).split(" ")));
    }

    /**
     * Adds an attuned scepter before any cast, so the upgraded forms are tested.
     */
    private static TestGame scepter(String orbs) {
        TestGame t = new TestGame().invoker(orbs);
        t.run("give ixlatec:aghanims_scepter", "use");
        return t;
    }

    @Test
    void coldSnapHitsTheMobAheadThenAgainEvery16TicksFor4Seconds() {
        TestGame t = new TestGame().invoker("zzz");
        String mob = spawn(t, 0, 6);
        assertTrue(t.run("press r").contains("Invoked Cold Snap"));
        String s = line(t, mob);
        // The first hit takes 4 and adds slowness for 80 ticks.
        assertTrue(s.contains(hp(4)) && s.contains("slowness 4 (80 ticks)"), s);
        // Fifteen more ticks bring no second hit.
        t.run("tick 15");
        s = line(t, mob);
        assertTrue(s.contains(hp(4)) && s.contains("frozen 140"), s);
        // On the 16th tick the first repeat hit of 2 lands.
        t.run("tick 1");
        assertTrue(line(t, mob).contains(hp(4, 2)));
        // 64 more ticks make 80, four seconds, with repeats at 32, 48, 64 and 80.
        t.run("tick 64");
        assertTrue(line(t, mob).contains(hp(4, 2, 2, 2, 2, 2)));
        // Forty ticks past the end bring no further hit.
        t.run("tick 40");
        assertTrue(line(t, mob).contains(hp(4, 2, 2, 2, 2, 2)), "no hit after 4 seconds");
        assertTrue(t.run("press r").contains("Cold Snap is on cooldown"));
    }

    @Test
    void coldSnapCannotReachBehindAWallAndThenSpendsNoCooldown() {
        TestGame t = new TestGame().invoker("zzz");
        String mob = spawn(t, 0, 6);
        // Stone at 0 65 3 sits in the line between the caster and the mob.
        BlockPos wall = new BlockPos(0, 65, 3);
        t.game.server.level().m_46597_(wall, Blocks.f_50069_.m_49966_());
        String out = t.run("press r", "status");
        // All ten cooldown slots stay at zero after the failed cast.
        assertTrue(out.contains("No target") && out.contains("cooldowns:[I;0,0,0,0,0,0,0,0,0,0]"), out);
        assertTrue(line(t, mob).contains(hp()));
        // Once the wall is gone, the same orbs cast.
        t.game.server.level().m_7471_(wall, false);
        assertTrue(t.run("press r").contains("Invoked Cold Snap"));
        assertTrue(line(t, mob).contains(hp(4)));
    }

    @Test
    void ghostWalkHidesTheCasterSlowsThoseWithin8BlocksAndEndsWithAnotherSpell() {
        TestGame t = new TestGame().invoker("zzx");
        String close = spawn(t, 0, 5), far = spawn(t, 0, 12);
        // 200 ticks give both zombies time to target the player.
        t.run("tick 200");
        assertTrue(line(t, close).contains("target Dev") && line(t, far).contains("target Dev"));
        t.run("press r");
        String me = line(t, "Dev");
        assertTrue(me.contains("invisibility 1 (600 ticks)") && me.endsWith("invisible"), me);
        String s = line(t, close);
        // The zombie 5 blocks away is slowed and loses its target.
        assertTrue(s.contains("slowness 4 (100 ticks)") && s.contains("target none"), s);
        s = line(t, far);
        // The zombie 12 blocks away is outside the 8-block reach.
        assertTrue(!s.contains("slowness") && s.contains("target Dev"), s);
        t.run("tick 20");
        assertTrue(line(t, close).contains("target none"), "an invisible player is not picked again");
        // Casting Alacrity after Ghost Walk removes the invisibility.
        t.run("press x", "press x", "press c", "press r");
        me = line(t, "Dev");
        assertTrue(me.contains("speed 2") && !me.contains("invisib"), me);
    }

    @Test
    void iceWallStands3BlocksAheadSlowsOthersNotTheCasterAndMeltsAfter10Seconds() {
        TestGame t = new TestGame().invoker("zzc");
        String mob = spawn(t, 2, 5);
        // The caster moves next to the wall row at z 3, so its exemption from the wall's effects
        // is tested up close.
        t.run("press r", "tp 0 64 2", "tick 1");
        Set<String> low = new HashSet<>(), high = new HashSet<>();
        // The low row runs from x -5 to 5 at y 64; the high row takes every other x at y 65.
        IntStream.rangeClosed(-5, 5).forEach(x -> low.add(x + ",64,3"));
        IntStream.of(-4, -2, 0, 2, 4).forEach(x -> high.add(x + ",65,3"));
        assertEquals(low, blocks(t, "f_50354_"));
        assertEquals(high, blocks(t, "f_50126_"));
        String s = line(t, mob);
        assertTrue(s.contains("slowness 5") && s.contains("frozen 100"), s);
        String me = line(t, "Dev");
        assertTrue(!me.contains("slowness") && !me.contains("frozen"), me);

        // Stone is put where a wall block stood.
        t.game.server.level().m_46597_(new BlockPos(0, 65, 3), Blocks.f_50069_.m_49966_());
        // 199 ticks after the first one the wall still stands; the next tick, 200 in all or ten
        // seconds, melts it.
        t.run("tick 198");
        assertEquals(11, blocks(t, "f_50354_").size());
        t.run("tick 1");
        assertEquals(Set.of(), blocks(t, "f_50354_"));
        assertEquals(Set.of(), blocks(t, "f_50126_"));
        // Only the wall's own blocks are removed, so the stone stays.
        assertEquals(Set.of("0,65,3"), blocks(t, "stone"), "a block placed since stays");
    }

    @Test
    void tornadoThrowsEachMobItMeetsOnceFor3Seconds() {
        TestGame t = new TestGame().invoker("zxx");
        String mob = spawn(t, 0, 8), beyond = spawn(t, 0, 33);
        t.run("press r", "tick 20");
        String s = line(t, mob);
        // y above 66 shows the mob was lifted, 2 above the ground at 64.
        assertTrue(s.contains(hp(8)) && s.contains("levitation 2") && y(s) > 66, s);
        // The tornado is still there after 59 ticks and gone at 60, three seconds.
        t.run("tick 39");
        assertFalse(line(t, "ixlatec:tornado").isEmpty());
        t.run("tick 1");
        assertEquals("", line(t, "ixlatec:tornado"));
        assertTrue(line(t, mob).contains(hp(8)), "hit once");
        assertTrue(line(t, beyond).contains(hp()), "out of its 3 seconds' reach");
    }

    @Test
    void deafeningBlastHitsEachMobOnceAlongAbout26BlocksPushesAndWeakens() {
        TestGame t = new TestGame().invoker("zxc");
        String mob = spawn(t, 0, 6), far = spawn(t, 0, 25), beyond = spawn(t, 0, 30);
        t.run("press r", "tick 35");
        String s = line(t, mob);
        assertTrue(s.contains(hp(7)) && s.contains("weakness 2"), s);
        // The z coordinate, index 2, rose from 6 to above 10.
        assertTrue(Double.parseDouble(s.substring(s.indexOf(" at ") + 4).split(" ")[2]) > 10, "pushed along +z: " + s);
        // Zombies at 25 and 30 bound the blast's reach of about 26 blocks.
        assertTrue(line(t, far).contains(hp(7)));
        assertTrue(line(t, beyond).contains(hp()));
        assertEquals("", line(t, "ixlatec:deafening_blast"));
    }

    @Test
    void empBurstsAtTheLookPointAfter2Point5SecondsSparingTheCaster() {
        TestGame t = new TestGame().invoker("xxx");
        String mob = spawn(t, 0, 10), beyond = spawn(t, 0, 15);
        t.run("look 0 20", "press r");
        assertTrue(line(t, "ixlatec:emp").contains(" at 0.00 65.00 4.45"), "on the ground 1.62/tan 20° ahead, raised 1");
        // Nothing happens for 49 ticks; the burst comes on tick 50, two and a half seconds.
        t.run("tick 49");
        assertTrue(line(t, mob).contains(hp()));
        t.run("tick 1");
        String s = line(t, mob);
        // 9 damage, and motion mostly along +z away from the burst.
        assertTrue(s.contains(hp(9)) && s.contains("motion (0.00, 0.22, 0.59)"), "knocked away: " + s);
        assertTrue(line(t, beyond).contains(hp()));
        // The caster is not harmed by its own burst.
        assertTrue(line(t, "Dev").contains("health 20.0/20.0"));
    }

    @Test
    void alacrityGivesSpeedHasteAndStrengthIIFor12Seconds() {
        TestGame t = new TestGame().invoker("xxc");
        t.run("press r");
        String me = line(t, "Dev");
        // 240 ticks is 12 seconds for each of the three effects.
        assertTrue(me.contains("speed 2 (240 ticks), haste 2 (240 ticks), strength 2 (240 ticks)"), me);
        t.run("tick 240");
        me = line(t, "Dev");
        assertTrue(!me.contains("speed 2") && !me.contains("haste") && !me.contains("strength"), me);
    }

    @Test
    void sunStrikeHitsTheLookPointAfter2SecondsFor15AndFire() {
        TestGame t = new TestGame().invoker("ccc");
        String mob = spawn(t, 0, 9), beyond = spawn(t, 0, 13);
        t.run("look 0 10", "press r");
        // Looking 10 degrees down puts the strike near the zombie at 9.
        assertTrue(line(t, "ixlatec:sun_strike").contains(" at 0.00 64.05 9.19"));
        // 39 ticks bring no hit; the 40th, two seconds in, strikes.
        t.run("tick 39");
        assertTrue(line(t, mob).contains(hp()));
        t.run("tick 1");
        String s = line(t, mob);
        assertTrue(s.contains(hp(15)) && s.contains("on fire 80"), s);
        // The zombie at 13 is outside the strike.
        assertTrue(line(t, beyond).contains(hp()));
    }

    @Test
    void forgeSpiritsGoAfterMonstersNeverPlayersAndLeaveAfter35Seconds() {
        TestGame t = new TestGame().invoker("zcc");
        String mob = spawn(t, 0, 8);
        t.run("press r", "tick 200");
        String[] spirits = Arrays.stream(t.run("status").split("\n"))
                .filter(l -> l.contains("near: ixlatec:forged_spirit")).toArray(String[]::new);
        // Two spirits stand 1.2 blocks to either side of x 0.
        assertEquals(2, spirits.length);
        assertTrue(spirits[0].contains(" at 1.20 64.00 1.50") && spirits[1].contains(" at -1.20 64.00 1.50"));
        // The target name may end the line or be followed by a comma.
        for (String s : spirits) assertTrue(s.endsWith("target " + mob) || s.contains("target " + mob + ","), s);
        // 200 + 499 + 1 is 700 ticks, 35 seconds, at which point the spirits leave.
        t.run("tick 499");
        assertTrue(t.run("status").contains("ixlatec:forged_spirit"));
        t.run("tick 1");
        assertFalse(t.run("status").contains("ixlatec:forged_spirit"));
    }

    @Test
    void chaosMeteorsFallRollSetFiresHitEveryHalfSecondAndBurst() {
        TestGame t = new TestGame().invoker("xcc");
        String mob = spawn(t, 0, 14);
        t.run("press r");
        // Splitting counts the meteor lines: three without the scepter.
        assertEquals(3, t.run("status").split("near: ixlatec:chaos_meteor", -1).length - 1);
        // The first hit lands within 26 ticks, with fire.
        t.run("tick 26");
        assertTrue(line(t, mob).contains(hp(5)) && line(t, mob).contains("on fire"));
        // Nine more ticks (35 in all) bring no second hit; the 36th does, ten ticks or half a
        // second after.
        t.run("tick 9");
        assertTrue(line(t, mob).contains(hp(5)), "not again within half a second");
        t.run("tick 1");
        assertTrue(line(t, mob).contains(hp(5, 5)));
        Set<String> fires = blocks(t, "fire");
        // Every fire was placed at ground level, y 64.
        assertTrue(!fires.isEmpty() && fires.stream().allMatch(p -> p.contains(",64,")), "fires on the ground: " + fires);
        // The meteors burst within 200 more ticks and stop hitting.
        t.run("tick 200");
        assertFalse(t.run("status").contains("ixlatec:chaos_meteor"), "burst");
        assertTrue(line(t, mob).contains(hp(5, 5)));
    }

    @Test
    void scepterWidensIceWallLengthensTornadoRepeatsSunStrikeAndAddsMeteors() {
        TestGame t = scepter("zzc");
        t.run("press r");
        // With the scepter the low row is 17 blocks instead of 11.
        assertEquals(17, blocks(t, "f_50354_").size());

        t = scepter("zxx");
        String mob = spawn(t, 0, 33);
        // 90 ticks, 4.5 seconds, are enough to reach the zombie at 33.
        t.run("press r", "tick 89");
        assertTrue(line(t, mob).contains(hp(8)), "reached in 4.5 seconds");
        t.run("tick 1");
        assertEquals("", line(t, "ixlatec:tornado"));

        t = scepter("ccc");
        mob = spawn(t, 0, 9);
        // By tick 64 only the first strike of 15 has landed.
        t.run("look 0 10", "press r", "tick 64");
        assertTrue(line(t, mob).contains(hp(15)));
        // On tick 65 a second 15 at the same point kills the zombie, since 30 exceeds its 20
        // health.
        assertTrue(t.run("tick 1").contains("[death] " + mob + " died"), "the second strike at the same place");

        t = scepter("xcc");
        t.run("press r");
        // With the scepter there are five meteors instead of three.
        assertEquals(5, t.run("status").split("near: ixlatec:chaos_meteor", -1).length - 1);
    }
}
