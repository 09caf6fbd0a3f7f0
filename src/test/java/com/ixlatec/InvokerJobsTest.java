/*
 * Checks the mod's main jobs in a running TestGame: registration and config, the two items, orb
 * input, passives, casting and cooldowns, advancements, Rampage, and keeping state across relog,
 * death and join. Each test reads the printed output and the InvokerData on the server and client
 * players through server() and client(). Most tests make the player an Invoker with t.invoker(...)
 * before the presses they check.
 */
package com.ixlatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.net.SyncInvokerS2C;
import com.ixlatec.registry.ModEntities;
import com.ixlatec.registry.ModItems;
import com.ixlatec.registry.ModSounds;
import com.ixlatec.spell.OrbType;
import com.ixlatec.spell.SpellType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The jobs of starting the mod in the example game, each through the mod as the game joins it. */
class InvokerJobsTest {

    /**
     * server() reads the data on the game's player and client() the data on Minecraft's local
     * player, so a test can check that both copies agree.
     */
    private static InvokerData server(TestGame t) {
        return InvokerDataProvider.get(t.game.player);
    }

    private static InvokerData client() {
        return InvokerDataProvider.get(Minecraft.m_91087_().f_91074_);
    }

    @Test
    void modLoads() {
        TestGame t = new TestGame();
        assertEquals(ModItems.INVOKE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("ixlatec:invoke")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ixlatec:aghanims_scepter")));
        assertEquals(ModEntities.FORGED_SPIRIT.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("ixlatec:forged_spirit")));
        // Seven entity types are registered under the mod's namespace.
        assertEquals(7, ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.getNamespace().equals("ixlatec")).count());
        assertEquals(ModSounds.RAMPAGE.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ixlatec:rampage")));
        // Registering a SERVER config makes Forge write its defaults into the world's serverconfig
        // folder.
        assertTrue(Files.exists(t.dir.resolve("world/serverconfig/ixlatec-server.toml")));
        assertTrue(ModNetwork.CHANNEL.isRegistered(SyncInvokerS2C.class));
        // The player already carries InvokerData, so the capability was attached when the player
        // was created.
        assertNotNull(server(t));
    }

    @Test
    void invokeItemMakesAnInvokerOnce() {
        TestGame t = new TestGame();
        // The output shows the chat line, the advancement in parentheses and what the hand holds
        // afterwards.
        String out = t.run("give ixlatec:invoke", "use");
        assertTrue(out.contains("You are now an Invoker."));
        assertTrue(out.contains("(ixlatec:become_invoker)"));
        assertTrue(out.contains("hand: empty"));
        assertTrue(server(t).isEnabled() && client().isEnabled());
        // A second invoke item is refused once the player is an Invoker.
        assertTrue(t.run("give ixlatec:invoke", "use").contains("You are already an Invoker."));

        TestGame creative = new TestGame();
        // In creative the use succeeds but the stack stays in the hand.
        assertTrue(creative.run("creative", "give ixlatec:invoke", "use").contains("hand: 1 ixlatec:invoke"));
    }

    @Test
    void scepterNeedsAnInvokerThenAttunesOnce() {
        TestGame t = new TestGame();
        String refused = t.run("give ixlatec:aghanims_scepter", "use");
        assertTrue(refused.contains("Only an Invoker can attune the scepter."));
        // A refused use leaves the scepter in the hand.
        assertTrue(refused.contains("hand: 1 ixlatec:aghanims_scepter"));
        t.invoker("");
        String out = t.run("give ixlatec:aghanims_scepter", "use");
        assertTrue(out.contains("Aghanim's Scepter attuned.") && out.contains("(ixlatec:aghanim)") && out.contains("hand: empty"));
        assertTrue(client().hasScepter());
        assertTrue(t.run("give ixlatec:aghanims_scepter", "use").contains("Your scepter is already attuned."));
    }

    @Test
    void orbKeysQueueTheNewestThreeOnBothSides() {
        TestGame t = new TestGame();
        // A non-Invoker's orb press changes nothing.
        t.run("press z");
        assertTrue(server(t).getOrbs().isEmpty());
        // After the four presses z, x, c, x, the oldest (z) is dropped, leaving W, E, W.
        t.invoker("zxcx");
        assertEquals(List.of(OrbType.WEX, OrbType.EXORT, OrbType.WEX), server(t).getOrbs());
        assertEquals(server(t).getOrbs(), client().getOrbs());
    }

    @Test
    void orbPassivesFollowTheOrbs() {
        TestGame t = new TestGame().invoker("xxc");
        var player = t.game.player;
        // With W, W, E, the first attribute sits 10% above its base of 0.1 and the second is 2.0.
        assertEquals(0.1 * 1.10, player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        assertEquals(2.0, player.m_21051_(Attributes.f_22281_).m_22135_(), 1e-9);
        // Three Quas push out every other orb, and both attributes go back to base.
        t.run("press z", "press z", "press z");
        assertEquals(0.1, player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        assertEquals(1.0, player.m_21051_(Attributes.f_22281_).m_22135_(), 1e-9);
        // Health set to 10 is back to 13 after 40 ticks of Quas.
        player.m_21153_(10);
        t.run("tick 40");
        assertEquals(13.0, player.m_21223_(), 1e-6);
    }

    @Test
    void invokeNeedsOrbsThenCastsAndCoolsDown() {
        TestGame t = new TestGame().invoker("xx");
        // With only two orbs the cast is refused and no cooldown starts.
        assertTrue(t.run("press r").contains("You need three orbs to invoke."));
        t.run("press c");
        String cast = t.run("press r");
        assertTrue(cast.contains("Invoked Alacrity"));
        // 300 ticks of cooldown is 15 seconds.
        assertEquals(300, server(t).getCooldown(SpellType.ALACRITY));
        // After 21 ticks 279 remain, which prints as 14s, and the client copy agrees.
        assertTrue(t.run("tick 21", "press r").contains("Alacrity is on cooldown: 14s"));
        assertEquals(279, client().getCooldown(SpellType.ALACRITY));
        // The remaining 279 ticks bring both sides to zero.
        t.run("tick 279");
        assertEquals(0, server(t).getCooldown(SpellType.ALACRITY));
        assertEquals(0, client().getCooldown(SpellType.ALACRITY));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            assertTrue(t.run("press r").contains("Invoked Alacrity"));
        } finally {
            // The old locale is restored even if the assertion fails, so later tests are
            // unaffected.
            Locale.setDefault(locale);
        }
    }

    @Test
    void configComesFromTheFileAndOutOfRangeGoesBack() throws Exception {
        // A first game creates the default config file in its directory.
        Path dir = new TestGame().dir;
        Path file = dir.resolve("world/serverconfig/ixlatec-server.toml");
        Files.writeString(file, Files.readString(file)
                .replace("damageMultiplier = 1.0", "damageMultiplier = 2.0").replace("coldSnap = 12", "coldSnap = 3"));
        // Building on the same directory loads the edited file.
        TestGame t = new TestGame(dir).invoker("zzz");
        t.run("spawn 0 64 5", "press r");
        Zombie mob = t.game.server.level().m_6443_(Zombie.class, t.game.player.m_20191_().m_82400_(10), z -> true).get(0);
        // Cold Snap's base hit of 4 times the multiplier 2 is 8, leaving the zombie at 12.
        assertEquals(20 - 4 * 2, mob.m_21223_(), 1e-6);
        // coldSnap = 3 gives 60 ticks, so the setting is in seconds.
        assertEquals(3 * 20, server(t).getCooldown(SpellType.COLD_SNAP));

        // 9.0 lies outside the allowed range.
        Files.writeString(file, Files.readString(file).replace("damageMultiplier = 2.0", "damageMultiplier = 9.0"));
        TestGame reset = new TestGame(dir).invoker("zzz");
        reset.run("spawn 0 64 5", "press r");
        // The out-of-range value falls back to 1.0, so the hit is 4 again, and the file is
        // rewritten with the default.
        assertEquals(20 - 4, reset.game.server.level().m_6443_(Zombie.class, reset.game.player.m_20191_().m_82400_(10), z -> true)
                .get(0).m_21223_(), 1e-6);
        assertTrue(Files.readString(file).contains("damageMultiplier = 1.0"));
    }

    @Test
    void advancementsForTheFirstSpellThenAllTen() {
        TestGame t = new TestGame().invoker("");
        String all = "";
        // Ten combos, one for each spell.
        for (String combo : List.of("xxc", "zzz", "zzx", "zzc", "zxx", "zxc", "xxx", "ccc", "zcc", "xcc")) {
            // Cold Snap needs a target in front of it, so a zombie is spawned for it.
            if (combo.equals("zzz")) t.run("spawn 0 64 5");
            String out = t.run("press " + combo.charAt(0), "press " + combo.charAt(1), "press " + combo.charAt(2), "press r");
            all += out;
            if (combo.equals("xxc")) assertTrue(out.contains("(ixlatec:first_spell)"));
            // The all-spells advancement appears only with the tenth spell, xcc.
            if (!combo.equals("xcc")) assertFalse(out.contains("(ixlatec:cast_all_spells)"));
        }
        assertTrue(all.contains("(ixlatec:cast_all_spells)"));
        // Splitting with limit -1 counts occurrences, so first_spell was awarded exactly once.
        assertEquals(1, all.split("ixlatec:first_spell", -1).length - 1);
    }

    @Test
    void rampageNeedsFiveKillsWithinTenSeconds() {
        TestGame t = new TestGame();
        // Six zombies for the first run of kills.
        t.run("spawn 0 64 5", "spawn 1 64 5", "spawn 2 64 5", "spawn 3 64 5", "spawn 4 64 5", "spawn 5 64 5");
        // Four kills, then 201 ticks (just over ten seconds), then a fifth, so the first four have
        // left the window.
        String spread = t.run("kill", "kill", "kill", "kill", "tick 201", "kill");
        assertFalse(spread.contains("R A M P A G E"));
        // Four more quick kills join the fifth still in the window, making five within ten
        // seconds.
        String out = t.run("spawn 0 64 6", "spawn 1 64 6", "spawn 2 64 6", "spawn 3 64 6", "kill", "kill", "kill", "kill");
        assertTrue(out.contains("title R A M P A G E"));
        assertTrue(out.contains("[sound] ixlatec:rampage"));
        assertTrue(out.contains("(ixlatec:first_rampage)"));
    }

    @Test
    void invokerStateLastsThroughRelogDeathAndJoin() {
        TestGame t = new TestGame().invoker("xxc");
        // After relog the orbs match on both sides and the passive is back.
        t.run("relog");
        assertEquals(List.of(OrbType.WEX, OrbType.WEX, OrbType.EXORT), server(t).getOrbs());
        assertEquals(server(t).getOrbs(), client().getOrbs());
        // 0.11 is 0.1 with the 10% from the two Wex orbs.
        assertEquals(0.11, t.game.player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        // After death the player respawns at full health, and onClone copies the data and
        // reapplies the passives.
        t.run("die");
        assertEquals(20, t.game.player.m_21223_());
        assertTrue(server(t).isEnabled() && client().isEnabled());
        assertEquals(0.11, t.game.player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        assertEquals(2.0, t.game.player.m_21051_(Attributes.f_22281_).m_22135_(), 1e-9);
        String join = t.run("join Alex");
        // A second player joining is sent Dev's data, keyed by Dev's entity id.
        assertTrue(join.contains("[net to Alex] SyncInvokerS2C{entityId=" + t.game.player.m_19879_() + " payload={enabled=true orbs=[WEX, WEX, EXORT]"));
    }
}
