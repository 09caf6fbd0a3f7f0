// The example game: it plays the game's part for the ixlatec mod on the Minecraft/Forge stand-in
// in stubs/. Not the game's code and not part of the mod: it loads the mod, makes a flat world with
// one player at 0 64 0 looking along +z, and reads one command a line from standard input.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleGame {
    public final MinecraftServer server;
    public ServerPlayer player;
    private final Minecraft mc = Minecraft.m_91087_();

    public ExampleGame(Path gameDir) {
        ModLoader.loadMods();
        server = new MinecraftServer(gameDir);
        player = server.join("Dev", true);
    }

    public static void main(String[] args) throws Exception {
        ExampleGame game = new ExampleGame(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println("> " + line.trim());
            game.run(line);
        }
    }

    /** Runs one command line. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            command(a);
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
        }
        server.syncClient();
        printParticles("server", server.level());
        printParticles("client", server.clientLevel());
    }

    private void command(String[] a) {
        switch (a[0]) {
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) {
                    System.out.println("[give] unknown item " + a[1]);
                    return;
                }
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                System.out.println("[give] " + player.getName() + " holds " + player.m_21120_(InteractionHand.MAIN_HAND));
            }
            case "use" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                if (stack.m_41619_()) {
                    System.out.println("[use] nothing in hand");
                    return;
                }
                var result = stack.m_41720_().m_7203_(server.level(), player, InteractionHand.MAIN_HAND);
                player.m_21008_(InteractionHand.MAIN_HAND, result.m_19095_());
                server.syncClient();
                var client = stack.m_41720_().m_7203_(server.clientLevel(), mc.f_91074_, InteractionHand.MAIN_HAND);
                System.out.println("[use] server " + result.m_19089_() + ", client " + client.m_19089_() + "; hand: " + result.m_19095_());
            }
            case "tooltip" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                if (stack.m_41619_()) {
                    System.out.println("[tooltip] nothing in hand");
                    return;
                }
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237115_(stack.m_41720_().m_5524_()));
                stack.m_41720_().m_7373_(stack, server.clientLevel(), lines, TooltipFlag.NORMAL);
                lines.forEach(l -> System.out.println("[tooltip] " + l.getString()));
                System.out.println("[tooltip] enchanted glint: " + stack.m_41720_().m_5812_(stack));
            }
            case "creative" -> {
                player.m_150110_().f_35937_ = !player.m_150110_().f_35937_;
                System.out.println("[creative] " + (player.m_150110_().f_35937_ ? "on" : "off"));
            }
            case "press" -> mc.pressKey(a[1]);
            case "look" -> {
                player.m_146922_(Float.parseFloat(a[1]));
                player.m_146926_(Float.parseFloat(a[2]));
            }
            case "tp" -> player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "spawn" -> {
                Zombie mob = new Zombie(EntityType.ZOMBIE, server.level());
                mob.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                server.level().m_7967_(mob);
                System.out.println("[spawn] " + mob.getName() + " with " + mob.m_21223_() + " health");
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tick();
            }
            case "kill" -> server.level().m_6443_(Mob.class, player.m_20191_().m_82400_(64), Entity::m_6084_).stream()
                    .min(Comparator.comparingDouble(m -> m.m_20182_().m_82554_(player.m_20182_())))
                    .ifPresentOrElse(m -> m.m_6469_(server.level().m_269111_().m_269075_(player), m.m_21223_()),
                            () -> System.out.println("[kill] no mob near"));
            case "die" -> {
                player.m_6469_(server.level().m_269111_().m_287172_(), Float.MAX_VALUE);
                player = server.respawn(player);
                System.out.println("[respawn] " + player.getName() + " #" + player.m_19879_());
            }
            case "relog" -> {
                player = server.relog(player);
                System.out.println("[relog] " + player.getName() + " #" + player.m_19879_());
            }
            case "join" -> server.join(a[1], false);
            case "skin" -> mc.loadSkin(Path.of(a[1]));
            case "click", "drag", "release" -> mc.mouse(a[0], Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "esc" -> mc.escape();
            case "screenshot" -> mc.screenshot(Path.of(a[1]));
            case "render" -> mc.renderFrame(System.out);
            case "status" -> status();
            case "" -> { }
            default -> System.out.println("[error] unknown command " + a[0]);
        }
    }

    private void status() {
        System.out.println("[status] " + describe(player));
        System.out.println("[status] server data " + capabilities(player));
        System.out.println("[status] client data " + (mc.f_91074_ == null ? "none" : capabilities(mc.f_91074_)));
        for (Entity e : server.level().m_6443_(Entity.class, player.m_20191_().m_82400_(64), e -> e != player)) {
            System.out.println("[status] near: " + describe(e));
        }
        Map<String, List<String>> blocks = new TreeMap<>();
        server.level().getPlacedBlocks().forEach((pos, state) -> blocks.computeIfAbsent(state.toString(), k -> new ArrayList<>())
                .add(pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_()));
        blocks.forEach((block, at) -> System.out.println("[status] blocks " + block + " x" + at.size() + ": " + String.join(" ", at)));
    }

    private static String describe(Entity e) {
        StringBuilder sb = new StringBuilder(e.getName())
                .append(String.format(" at %.2f %.2f %.2f", e.m_20185_(), e.m_20186_(), e.m_20189_()));
        if (e instanceof LivingEntity l) {
            sb.append(String.format(" health %.1f/%.1f", l.m_21223_(), l.m_21233_()));
            l.m_21220_().forEach(eff -> sb.append(", ").append(eff));
            l.getAttributes().forEach((attr, inst) -> sb.append(String.format(", %s %.4f", attr, inst.m_22135_())));
            if (e.m_20145_()) sb.append(", invisible");
        }
        if (e instanceof Mob m) sb.append(", target ").append(m.m_5448_() == null ? "none" : m.m_5448_().getName());
        if (e.m_146888_() > 0) sb.append(", frozen ").append(e.m_146888_());
        if (e.m_20094_() > 0) sb.append(", on fire ").append(e.m_20094_());
        if (e.m_20184_().m_82556_() > 1e-6) sb.append(", motion ").append(e.m_20184_());
        return sb.toString();
    }

    private static String capabilities(Player p) {
        StringBuilder sb = new StringBuilder();
        p.getCapabilityProviders().forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s) sb.append(key).append(' ').append(s.serializeNBT());
        });
        return sb.length() == 0 ? "none" : sb.toString();
    }

    private static void printParticles(String side, Level level) {
        if (level.particles.isEmpty()) return;
        StringBuilder sb = new StringBuilder("[particles " + side + "]");
        level.particles.forEach((type, n) -> sb.append(' ').append(type).append(" x").append(n));
        level.particles.clear();
        System.out.println(sb);
    }
}
