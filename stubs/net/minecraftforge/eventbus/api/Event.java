// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: a plain working replacement, not Forge's code.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass() + " is not cancelable");
        canceled = cancel;
    }
}
