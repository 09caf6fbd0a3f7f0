// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: a plain working replacement, not Forge's code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The bus: @SubscribeEvent methods and typed listeners, dispatched by event type. */
public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class, or the instance ones of an object. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Posts the event to every matching listener; true if it ended canceled. */
    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Object[]> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                Class<?> cls = isClass ? (Class<?>) target : target.getClass();
                for (Method m : cls.getMethods()) {
                    // Forge throws on a @SubscribeEvent method that does not take exactly one
                    // argument, while this stub skips it.
                    if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                            || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                    Class<?> type = m.getParameterTypes()[0];
                    Object generic = m.getGenericParameterTypes()[0] instanceof ParameterizedType p
                            && GenericEvent.class.isAssignableFrom(type) ? p.getActualTypeArguments()[0] : null;
                    Object receiver = isClass ? null : target;
                    listeners.add(new Object[]{type, generic, (Consumer<Event>) e -> {
                        try {
                            m.invoke(receiver, e);
                        } catch (ReflectiveOperationException ex) {
                            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                            if (cause instanceof RuntimeException r) throw r;
                            if (cause instanceof Error err) throw err;
                            throw new RuntimeException(cause);
                        }
                    }});
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                listeners.add(new Object[]{type, null, listener});
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean post(Event event) {
                // Listeners run in registration order and keep running after the event is
                // canceled, unlike Forge, which orders by priority and skips canceled events for
                // listeners not set to receive them.
                for (Object[] l : new ArrayList<>(listeners)) {
                    if (!((Class<?>) l[0]).isInstance(event)) continue;
                    if (l[1] != null && !(event instanceof GenericEvent<?> g && l[1].equals(g.getGenericType()))) continue;
                    ((Consumer<Event>) l[2]).accept(event);
                }
                return event.isCancelable() && event.isCanceled();
            }
        };
    }
}
