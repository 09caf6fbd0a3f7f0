/*
 * Drives a TestGame through text commands and checks the client side from printed output and
 * screenshots. The helpers build skins from 8×8 face functions, write them as PNG skins, take
 * screenshots and read pixels back at GUI scale 2. server() and client() read the player's
 * InvokerData on each side, so a test can check that a change reached both. Each test makes its
 * own TestGame, and the state a screenshot or render shows comes from the commands run before it.
 */
package com.ixlatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.client.ModKeys;
import com.ixlatec.client.eyes.EyeMask;
import com.ixlatec.net.ModNetwork;
import com.ixlatec.net.SetEyesC2S;
import com.ixlatec.registry.ModItems;
import com.ixlatec.spell.OrbType;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client side in the example game: keys, HUD, eye editor and detection, eyes, orbs, spell visuals, tooltips. */
class ClientTest {
    /**
     * What a HUD orb slot shows when nothing is drawn there; the tests use it to prove the HUD is
     * absent.
     */
    private static final int BACKDROP = 0xFF4A5A6A;
    /**
     * Opaque ARGB colours for the test faces; BLUE and BLACK are the eye colours.
     */
    private static final int SKIN = 0xFFC89F7A, HAIR = 0xFF5A381E, BLUE = 0xFF2850C8, BLACK = 0xFF141428, MOUTH = 0xFF963C3C;
    /** What FaceAnalysis finds in {@link #eyes}: blue and black columns 1, 2 (mirrored 6, 5) on rows 4 and 5. */
    private static final long EYES_MASK = 0x6666L << 32;

    /**
     * Face on an 8×8 grid, with x across and y down. Rows 0–1 are hair, and rows 4–5 hold blue at
     * columns 1 and 6 with black at 2 and 5. Row 6 has a mouth at columns 3–4, and skin is
     * everywhere else.
     */
    private static int eyes(int x, int y) {
        if (y < 2) return HAIR;
        if (y == 4 || y == 5) return x == 1 || x == 6 ? BLUE : x == 2 || x == 5 ? BLACK : SKIN;
        return y == 6 && (x == 3 || x == 4) ? MOUTH : SKIN;
    }

    /** No clear eyes: a single dark pixel with no mirror. */
    private static int flat(int x, int y) {
        // Column 5 of row 4 stays skin, so the black pixel at column 2 has no mirrored partner.
        return y < 2 ? HAIR : x == 2 && y == 4 ? BLACK : SKIN;
    }

    /**
     * Lets a method reference such as ClientTest::eyes serve as a face.
     */
    interface Face {
        int argb(int x, int y);
    }

    /**
     * Paints only the face square of a 64-wide skin layout, at cells 8–15 on both axes, scaled by
     * w/64; every other pixel is transparent zero. For w=128, s=2, so face cell (1,4) covers
     * pixels 18–19 across and 24–25 down.
     */
    private static BufferedImage image(int w, int h, Face face) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Integer scale: a width below 64 makes s zero and x / s throw, so callers pass 64 or
        // more.
        int s = w / 64;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cx = x / s - 8, cy = y / s - 8;
                img.setRGB(x, y, cx >= 0 && cx < 8 && cy >= 0 && cy < 8 ? face.argb(cx, cy) : 0);
            }
        }
        return img;
    }

    private static String skin(TestGame t, String name, BufferedImage img) throws IOException {
        // The PNG is written into the game's own directory; the returned "skin <path>" command is
        // then passed to run to apply it.
        Path png = t.dir.resolve(name + ".png");
        ImageIO.write(img, "png", png.toFile());
        return "skin " + png;
    }

    private static BufferedImage shot(TestGame t) throws IOException {
        Path png = t.dir.resolve("shot.png");
        // The screenshot command writes the file, which is read straight back; every call
        // overwrites the same shot.png.
        t.run("screenshot " + png);
        return ImageIO.read(png.toFile());
    }

    /** The window pixel at GUI pixel x, y (the GUI is drawn at scale 2). */
    private static int at(BufferedImage img, int x, int y) {
        // For example, GUI point (250, 54) reads window pixel (500, 108).
        return img.getRGB(2 * x, 2 * y);
    }

    /** The eye editor's marked cells read back from its face (at 240, 44, 20 GUI pixels a cell): a marker is whitish. */
    private static long markedCells(BufferedImage img) {
        // Bit i is the cell in row i/8 and column i%8, sampled at its centre 10 pixels in from the
        // grid origin (240, 44); i=9 samples (270, 74).
        long mask = 0;
        for (int i = 0; i < 64; i++) {
            int c = at(img, 250 + 20 * (i % 8), 54 + 20 * (i / 8));
            // A cell counts as marked only when its smallest channel is above 170, so a saturated
            // face colour such as BLUE, with low red, is never read as a marker.
            if (Math.min(c >> 16 & 255, Math.min(c >> 8 & 255, c & 255)) > 170) mask |= 1L << i;
        }
        return mask;
    }

    /**
     * Counts exact ARGB matches in a GUI rectangle, with the end bounds excluded, doubling each
     * bound to window pixels. A 16×16 GUI box covers 1024 window pixels.
     */
    private static long count(BufferedImage img, int argb, int x0, int y0, int x1, int y1) {
        long n = 0;
        for (int y = 2 * y0; y < 2 * y1; y++) for (int x = 2 * x0; x < 2 * x1; x++) if (img.getRGB(x, y) == argb) n++;
        return n;
    }

    /**
     * Sends one press command per character, in order, so "xxc" is three separate key presses.
     */
    private static TestGame press(TestGame t, String keys) {
        for (char k : keys.toCharArray()) t.run("press " + k);
        return t;
    }

    /**
     * server() reads the data on the game's player and client() the data on Minecraft's local
     * player; comparing the two shows whether a sync arrived.
     */
    private static InvokerData server(TestGame t) {
        return InvokerDataProvider.get(t.game.player);
    }

    private static InvokerData client() {
        return InvokerDataProvider.get(Minecraft.m_91087_().f_91074_);
    }

    @Test
    void fiveKeysInTheModCategoryAndPressesDroppedWhileAScreenIsOpen() {
        TestGame t = new TestGame();
        // Maps each name in the mod's category to its bound key code; toMap would throw if two
        // mappings shared a name.
        Map<String, Integer> keys = KeyMapping.ALL.stream().filter(k -> k.getCategory().equals(ModKeys.CATEGORY))
                .collect(Collectors.toMap(KeyMapping::getName, k -> k.getKey().getValue()));
        assertEquals(Map.of("key.ixlatec.quas", GLFW.GLFW_KEY_Z, "key.ixlatec.wex", GLFW.GLFW_KEY_X,
                "key.ixlatec.exort", GLFW.GLFW_KEY_C, "key.ixlatec.invoke", GLFW.GLFW_KEY_R,
                "key.ixlatec.eyes", GLFW.GLFW_KEY_K), keys);
        t.run("press z"); // not an Invoker yet: consumed, never sent
        // The k opens the eye editor, and while it is open the z and x presses add no orbs. esc
        // closes it, and c then adds the only orb, EXORT.
        t.invoker("").run("press k", "press z", "press x", "press r", "press k", "esc", "press c");
        assertEquals(List.of(OrbType.EXORT), server(t).getOrbs());
        assertEquals(List.of(OrbType.EXORT), client().getOrbs());
        // No screen is left open once the presses are done.
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void hudShowsOrbSlotsAndSpellForAnInvokerWhileTheGuiIsShown() throws IOException {
        TestGame t = new TestGame();
        // Before the player is an Invoker, the first slot's pixel is plain backdrop.
        assertEquals(BACKDROP, at(shot(t), 293, 266));
        BufferedImage ready = shot(t.invoker("xxc"));
        List<OrbType> slots = List.of(OrbType.WEX, OrbType.WEX, OrbType.EXORT);
        for (int i = 0; i < 3; i++) {
            // Slots sit 20 GUI pixels apart from x 293, with the sample point one pixel inside
            // each.
            int c = at(ready, 293 + 20 * i, 266);
            OrbType orb = slots.get(i);
            float[] rgb = {orb.red(), orb.green(), orb.blue()};
            for (int ch = 0; ch < 3; ch++) {
                // The shifts 16, 8 and 0 pick red, green and blue. Each channel is expected at 85%
                // of the orb's colour, within 25; a channel of 1.0 expects about 217.
                assertEquals(rgb[ch] * 255 * 0.85, c >> (16 - 8 * ch) & 255, 25, orb + " slot " + i);
            }
            // White pixels inside the slot's 16×16 box are taken as its letter.
            assertTrue(count(ready, 0xFFFFFFFF, 292 + 20 * i, 265, 308 + 20 * i, 281) > 0, "letter in slot " + i);
        }
        // the spell's line above: green while ready, red with its seconds of cooldown
        assertTrue(count(ready, 0xFF7FFF7F, 240, 249, 400, 262) > 10);
        // r casts the W, W, E spell, so its line changes from the ready colour to the cooldown
        // colour.
        BufferedImage cooling = shot(press(t, "r"));
        assertEquals(0, count(cooling, 0xFF7FFF7F, 240, 249, 400, 262));
        assertTrue(count(cooling, 0xFFFF5555, 240, 249, 400, 262) > 10);
        // The first f1 hides the GUI, so the slot shows backdrop again; the second f1 shows it
        // again.
        t.run("press f1");
        assertEquals(BACKDROP, at(shot(t), 293, 266));
        t.run("press f1");
    }

    @Test
    void eyeEditorPaintsAtMost24CellsThenSavesClearsOrDropsThem() throws IOException {
        TestGame t = new TestGame();
        // For a non-Invoker, k only prints the refusal and opens no screen.
        assertTrue(t.run("press k").contains("Only an Invoker has glowing eyes."));
        assertNull(Minecraft.m_91087_().f_91080_);
        // With the flat skin, Clear empties every cell first, so only the painting below is
        // marked.
        t.invoker("").run(skin(t, "flat", image(64, 64, ClientTest::flat)), "press k", "click 281 252"); // Clear
        t.run("click 250 54");
        // One click on cell 0, then drags across cells 1–31, moving along each row and down
        // through rows 0–3.
        for (int i = 1; i < 32; i++) t.run("drag " + (250 + 20 * (i % 8)) + " " + (54 + 20 * (i / 8)));
        t.run("release 400 54");
        // (1L << 24) - 1 sets bits 0–23, 24 cells, so all eight cells of row 3 are turned away by
        // the cap.
        long painted = (1L << 24) - 1; // rows 0 to 2; row 3 is refused
        assertEquals(painted, markedCells(shot(t)));
        t.run("click 359 252"); // Save
        assertTrue(server(t).hasCustomEyes() && client().hasCustomEyes());
        assertEquals(painted, server(t).getEyeMask());
        assertEquals(painted, client().getEyeMask());
        t.run("press k", "click 250 54", "click 437 252"); // unpaint a cell, Close
        assertEquals(painted, server(t).getEyeMask());
        // Auto puts back the detected mask; the flat skin has no readable eyes, so this is
        // EyeMask.DEFAULT.
        t.run("press k", "click 203 252"); // Auto: the detected (standard) eyes
        assertEquals(EyeMask.DEFAULT, markedCells(shot(t)));
        t.run("click 359 252");
        // Saving what Auto chose turns custom eyes off on both sides instead of storing a mask.
        assertFalse(server(t).hasCustomEyes() || client().hasCustomEyes());
        // A message sent straight to the server with 25 cells, one more than the editor allows,
        // leaves custom eyes off.
        ModNetwork.CHANNEL.sendToServer(new SetEyesC2S(true, (1L << 25) - 1));
        assertFalse(server(t).hasCustomEyes());
    }

    @Test
    void eyesDetectedFromEachSkinsFaceElseStandardAndATooSmallSkinRetriedLater() throws Exception {
        TestGame t = new TestGame().invoker("");
        // The printed vertex count follows the mask in use: 64 here with EYES_MASK's eight cells,
        // 32 for the standard eyes.
        assertTrue(t.run(skin(t, "eyes128", image(128, 128, ClientTest::eyes)), "render").contains(" 64 vertices lightning"));
        BufferedImage editor = shot(press(t, "k"));
        assertEquals(EYES_MASK, markedCells(editor));
        // The editor shows the skin's own face behind the markers: cell (0,0) is hair and cell
        // (3,6) is the mouth.
        assertEquals(HAIR, at(editor, 250, 54));
        assertEquals(MOUTH, at(editor, 310, 174));
        t.run("esc");
        assertTrue(t.run(skin(t, "flat", image(64, 64, ClientTest::flat)), "render").contains(" 32 vertices lightning"));
        assertEquals(EyeMask.DEFAULT, markedCells(shot(press(t, "k"))));
        t.run("esc");
        // too small to read: the standard eyes; read again a second later, e.g. once the download has filled it
        assertTrue(t.run(skin(t, "small", new BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB)), "render").contains(" 32 vertices"));
        Minecraft mc = Minecraft.m_91087_();
        // Replaces the player's skin texture in place with a readable face, and the render
        // straight after still shows the earlier result.
        mc.m_91097_().register(mc.f_91074_.m_108560_(), new DynamicTexture(image(64, 64, ClientTest::eyes)));
        assertTrue(t.run("render").contains(" 32 vertices"));
        // Waits just past a second so the retry comes due; the next render's 64 vertices show that
        // the new face was read.
        Thread.sleep(1100);
        assertTrue(t.run("render").contains(" 64 vertices"));
    }

    @Test
    void glowingEyesFollowMaskOrbsAndLastSpellButNotUnderAHelmetOrForASpectator() {
        TestGame t = new TestGame().invoker("");
        // By default there are 32 vertices in two RGBA colours, both white.
        assertTrue(t.run("render").contains(" 32 vertices lightning in colours [1.00 1.00 1.00 0.22, 1.00 1.00 1.00 0.95]"));
        // A one-cell custom mask, cell (3,3), sent straight to the server, cuts the count to 16.
        ModNetwork.CHANNEL.sendToServer(new SetEyesC2S(true, EyeMask.bit(3, 3)));
        assertTrue(t.run("render").contains(" 16 vertices lightning in colours [1.00 1.00 1.00 0.22, "));
        // Holding three orbs raises the first colour's alpha from 0.22 to 0.38.
        assertTrue(press(t, "xxc").run("render").contains(" 16 vertices lightning in colours [1.00 1.00 1.00 0.38, "));
        // Alacrity's colour (W, W, E) at the cast, white again a second later
        assertTrue(press(t, "r").run("render").contains("in colours [0.87 0.40 0.71 0.85, 0.87 0.40 0.71 0.95]"));
        // 20 ticks is one second, after which both colours are white again.
        assertTrue(t.run("tick 20", "render").contains("in colours [1.00 1.00 1.00 0."));
        // Any item in the head slot counts; here it is the invoke item.
        t.game.player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.INVOKE.get(), 1));
        String helmet = t.run("tick", "render");
        // The player is still drawn as blocks, but no lightning is drawn while the helmet is worn.
        assertTrue(helmet.contains("blocks") && !helmet.contains("lightning"));
        t.game.player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        assertTrue(t.run("tick", "render").contains("lightning"));
        // Marking the client player a spectator hides the eyes too.
        Minecraft.m_91087_().f_91074_.spectator = true;
        assertFalse(t.run("render").contains("lightning"));
    }

    @Test
    void orbsCircleAVisibleInvokerAsBlocksAndParticles() {
        TestGame t = new TestGame().invoker("zzx");
        // The counts 1 and 2 match the one x orb and the two z orbs.
        assertTrue(t.run("render").contains("1 block f_152490_, 2 blocks f_50568_"));
        String particles = t.run("tick 40");
        // 40 ticks print the client particle kinds; two must appear and a third must not.
        assertTrue(particles.contains("[particles client]") && particles.contains(" f_175821_ x")
                && particles.contains(" f_123799_ x") && !particles.contains(" f_123744_ x"));
        t.run("press r"); // Ghost Walk
        // Under Ghost Walk the player's render is cancelled, and no orb particles appear.
        assertTrue(t.run("render").contains("skipped, RenderPlayerEvent.Pre canceled"));
        assertFalse(t.run("tick 40").contains("[particles client]"));
    }

    @Test
    void spellEntitiesDrawnByTheirRenderersWithTheirParticles() {
        TestGame t = new TestGame().invoker("");
        t.run("look 0 30");
        // Each combo ends with r, so seven different spells are cast, one after another.
        for (String combo : List.of("ccc", "xcc", "zxx", "xxx", "zxc", "zzc", "zcc")) press(t, combo + "r");
        String ticked = t.run("tick");
        assertTrue(ticked.contains(" f_123796_ x4") && ticked.contains(" f_235902_ x1") && ticked.contains(" f_123755_ x6"));
        // The key is the entity id after "[render] ixlatec:" (17 characters), and the value is the
        // text after ": ". When a type is drawn twice, the first line is kept.
        Map<String, String> drawn = t.run("render").lines().filter(l -> l.startsWith("[render] ixlatec:"))
                .collect(Collectors.toMap(l -> l.substring(17, l.indexOf(' ', 17)), l -> l.substring(l.indexOf(": ") + 2), (a, b) -> a));
        // Each of the seven cast spells left its own entity type to render.
        assertEquals(7, drawn.size());
        assertTrue(drawn.get("sun_strike").matches("\\d+ vertices lightning .*"));
        assertTrue(drawn.get("emp").matches("\\d+ vertices lightning .*, 7 blocks f_152490_"));
        assertEquals("1 block f_50134_, 3 blocks f_50450_", drawn.get("chaos_meteor"));
        assertEquals("20 blocks f_50127_, 10 blocks f_50568_", drawn.get("tornado"));
        assertEquals("8 blocks f_50333_, 1 block f_50386_", drawn.get("deafening_blast"));
        // The ice wall's entity draws nothing of its own.
        assertEquals("drew nothing", drawn.get("ice_wall"));
        assertEquals("5 blocks f_50450_, 1 block fire", drawn.get("forged_spirit"));
    }

    @Test
    void bothItemsShowTheirTooltipLinesAndTheGlint() {
        TestGame t = new TestGame();
        // Keeps only tooltip lines, with their 10-character "[tooltip] " prefix removed.
        List<String> lines = t.run("give ixlatec:invoke", "tooltip", "give ixlatec:aghanims_scepter", "tooltip").lines()
                .filter(l -> l.startsWith("[tooltip] ")).map(l -> l.substring(10)).toList();
        // The scepter lists one upgrade line for each of four spells after its usage line.
        assertEquals(List.of("Invoke", "Use to become an Invoker.", "enchanted glint: true",
                "Aghanim's Scepter", "Use to attune it to your Invoker powers.", "Ice Wall: a longer wall",
                "Tornado: travels further", "Sun Strike: a second strike follows", "Chaos Meteor: five meteors",
                "enchanted glint: true"), lines);
    }
}
