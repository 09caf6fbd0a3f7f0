// Stand-in for Forge's net.minecraftforge.network.NetworkEvent (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** Where a message arrived: the sender on the server, null on the client. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the receiving side's thread, which here is the one thread. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing waits on it here: a message is handled as it arrives. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
