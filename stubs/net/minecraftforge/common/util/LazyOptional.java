// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.common.util;

import java.util.Optional;

/** A capability's value, made on first use; empty once invalidated. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    public Optional<T> resolve() {
        if (!isPresent()) return Optional.empty();
        if (value == null) value = supplier.get();
        return Optional.of(value);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * Unlike Forge's LazyOptional, invalidating runs no listeners, and this stub has no
     * addListener.
     */
    public void invalidate() {
        valid = false;
    }
}
