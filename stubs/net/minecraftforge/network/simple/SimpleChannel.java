// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Each message is encoded into a FriendlyByteBuf and decoded on the other side before its handler
 * runs. The local player's client handles what is sent to it; a message to any other player is
 * decoded and printed, as that player has no client here.
 */
public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        if (byId.putIfAbsent(id, message) != null) throw new IllegalArgumentException("Duplicate message id " + id);
        messages.put(type, message);
    }

    public boolean isRegistered(Class<?> type) {
        return messages.containsKey(type);
    }

    /** From the client to the server, as the local player. */
    public <M> void sendToServer(M msg) {
        // Unlike Forge, nothing crosses a connection: the message is encoded, decoded and handled
        // on the calling thread before this returns, with the local player as sender.
        deliver(msg, new NetworkEvent.Context(MinecraftServer.current().getLocalPlayer()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        for (ServerPlayer player : target.getPlayers()) {
            if (player == MinecraftServer.current().getLocalPlayer()) {
                deliver(msg, new NetworkEvent.Context(null));
            } else {
                // Forge would send the packet over this player's connection. Here the message is
                // only passed through a buffer and printed, and no handler runs for it.
                System.out.println("[net to " + player.getName() + "] " + describe(transfer(msg)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <M> M transfer(M msg) {
        Message<M> message = (Message<M>) messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(message.id());
        message.encoder().accept(msg, buf);
        Message<M> received = (Message<M>) byId.get(buf.m_130242_());
        M decoded = received.decoder().apply(buf);
        if (buf.isReadable()) throw new IllegalStateException(msg.getClass().getSimpleName() + " left " + buf.readableBytes() + " bytes unread");
        return decoded;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkEvent.Context context) {
        M decoded = transfer(msg);
        ((Message<M>) messages.get(msg.getClass())).handler().accept(decoded, () -> context);
    }

    /** The message's fields, and one level of the fields of the objects it holds. */
    private static String describe(Object o) {
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                Object v = f.get(o);
                sb.append(f.getName()).append('=');
                if (v != null && v.getClass().getPackageName().startsWith("com.")) {
                    sb.append('{');
                    for (Field g : v.getClass().getDeclaredFields()) {
                        if (Modifier.isStatic(g.getModifiers())) continue;
                        g.setAccessible(true);
                        Object w = g.get(v);
                        sb.append(g.getName()).append('=').append(w instanceof int[] a ? java.util.Arrays.toString(a) : w).append(' ');
                    }
                    sb.append('}');
                } else {
                    sb.append(v);
                }
                sb.append(' ');
            } catch (ReflectiveOperationException e) {
                sb.append('?');
            }
        }
        return sb.append('}').toString();
    }
}
